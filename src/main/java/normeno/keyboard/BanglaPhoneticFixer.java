package normeno.keyboard;

import com.android.inputmethod.latin.LatinIme;
import com.android.inputmethod.latin.RichInputConnection;

import text.bangla.BanglaTransliterator;

/**
 * The Bangla phonetic typing of the keyboard service, installed on its input logic by
 * BanglaPhoneticFixerSetup: the Latin word typed so far stays in the editor as composing text in
 * its Bangla form (BanglaTransliterator), and a separator commits it.
 */
public final class BanglaPhoneticFixer {
    public final LatinIme service;
    /** The Latin letters of the word being typed; empty between words. */
    private final StringBuilder mTypedWord = new StringBuilder();

    public BanglaPhoneticFixer(final LatinIme service) {
        this.service = service;
    }

    /** A Latin letter joins the word, which shows again in its Bangla form. */
    public void onLetter(final int codePoint) {
        mTypedWord.appendCodePoint(codePoint);
        showWord();
    }

    /** Delete takes the word's last Latin letter; false when no word is being typed. */
    public boolean onDelete() {
        if (mTypedWord.length() == 0) return false;
        mTypedWord.setLength(mTypedWord.length() - 1);
        showWord();
        return true;
    }

    /** Commits the word as it shows (its Bangla form); the separator after it is the caller's. */
    public void commitWord() {
        if (mTypedWord.length() == 0) return;
        final String word = BanglaTransliterator.transliterateToBangla(mTypedWord.toString());
        mTypedWord.setLength(0);
        service.inputLogic.mConnection.commitText(word, 1);
    }

    private void showWord() {
        final RichInputConnection connection = service.inputLogic.mConnection;
        connection.setComposingText(BanglaTransliterator.transliterateToBangla(mTypedWord.toString()), 1);
    }
}
