/*
 * Wraps the input method service's link to the editor: commits, deletes, composes and reads the
 * selection through whichever InputConnection the service holds at that moment. After a commit, it
 * reports the committed text's length in code points to the keyboard's bit tracker.
 */
package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.InputConnection;

import com.android.inputmethod.keyboard.BitTracker;
import com.android.inputmethod.keyboard.KeyboardSwitcher;

/** The editor's current InputConnection, looked up at each call; calls without one do nothing. */
public final class RichInputConnection {
    private final InputMethodService mParent;

    public RichInputConnection(final InputMethodService parent) {
        mParent = parent;
    }

    /** Commits the text; each of its characters adds a typing bit (KeyboardSwitcher's BitTracker). */
    public void commitText(final CharSequence text, final int newCursorPosition) {
        // Fetched on each call, so the connection of the editor that is current right now is used.
        final InputConnection ic = mParent.getCurrentInputConnection();
        if (ic == null) return;
        ic.commitText(text, newCursorPosition);
        final BitTracker bitTracker = KeyboardSwitcher.getInstance().getBitTracker();
        // Counts code points, not chars: an emoji stored as a surrogate pair adds 1 bit, "ab" adds
        // 2. Bits are added only after the commit is sent.
        if (bitTracker != null) bitTracker.addBits(Character.codePointCount(text, 0, text.length()));
    }

    public CharSequence getSelectedText(final int flags) {
        final InputConnection ic = mParent.getCurrentInputConnection();
        // Also null when the editor has no text selected.
        return ic == null ? null : ic.getSelectedText(flags);
    }

    public void deleteSurroundingTextInCodePoints(final int beforeLength, final int afterLength) {
        final InputConnection ic = mParent.getCurrentInputConnection();
        if (ic != null) ic.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public void setComposingText(final CharSequence text, final int newCursorPosition) {
        final InputConnection ic = mParent.getCurrentInputConnection();
        if (ic != null) ic.setComposingText(text, newCursorPosition);
    }

    public void finishComposingText() {
        final InputConnection ic = mParent.getCurrentInputConnection();
        if (ic != null) ic.finishComposingText();
    }
}
