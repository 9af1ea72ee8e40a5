package com.android.inputmethod.latin.inputlogic;

import android.text.TextUtils;

import com.android.inputmethod.keyboard.Keyboard;
import com.android.inputmethod.latin.LatinIme;
import com.android.inputmethod.latin.RichInputConnection;
import com.android.inputmethod.latin.settings.SettingsValues;

import normeno.keyboard.BanglaPhoneticFixer;

/** Turns the keys pressed into edits of the editor's text. */
public final class InputLogic {
    private final LatinIme mLatinIME;
    public final RichInputConnection mConnection;
    private BanglaPhoneticFixer mBanglaPhoneticFixer;

    public InputLogic(final LatinIme latinIME) {
        mLatinIME = latinIME;
        mConnection = new RichInputConnection(latinIME);
    }

    public void setBanglaPhoneticFixer(final BanglaPhoneticFixer banglaPhoneticFixer) {
        mBanglaPhoneticFixer = banglaPhoneticFixer;
    }

    public BanglaPhoneticFixer getBanglaPhoneticFixer() {
        return mBanglaPhoneticFixer;
    }

    /**
     * A typing key: delete, enter or a character. On Phonetic's keyboard, Latin letters go to the
     * phonetic fixer's word, delete works on that word, and any other key commits it first.
     */
    public void onCodeInput(final int code) {
        final BanglaPhoneticFixer fixer = mBanglaPhoneticFixer;
        if (fixer != null) {
            if (code == Keyboard.CODE_DELETE) {
                if (fixer.onDelete()) return;
            } else if (mLatinIME.mKeyboardSwitcher.isPhoneticKeyboard()
                    && ((code >= 'a' && code <= 'z') || (code >= 'A' && code <= 'Z'))) {
                fixer.onLetter(code);
                return;
            } else {
                fixer.commitWord();
            }
        }
        switch (code) {
            case Keyboard.CODE_DELETE:
                // A selection goes as a whole; else the code point before the cursor.
                if (!TextUtils.isEmpty(mConnection.getSelectedText(0))) {
                    mConnection.commitText("", 1);
                } else {
                    mConnection.deleteSurroundingTextInCodePoints(1, 0);
                }
                break;
            case Keyboard.CODE_ENTER:
                // The editor's action (search, send ...) where it has one, else a new line.
                mLatinIME.sendKeyChar('\n');
                break;
            default:
                if (code > 0) {
                    mConnection.commitText(new String(Character.toChars(code)), 1);
                }
                break;
        }
    }

    /** Ends any composing text and commits the separator after it. */
    public void commitTyped(final SettingsValues settingsValues, final String separatorString) {
        if (mBanglaPhoneticFixer != null) mBanglaPhoneticFixer.commitWord();
        mConnection.finishComposingText();
        if (!TextUtils.isEmpty(separatorString)) {
            mConnection.commitText(separatorString, 1);
        }
    }
}
