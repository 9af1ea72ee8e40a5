package com.android.inputmethod.latin;

import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.InputConnection;

/** The editor's current InputConnection, looked up at each call; calls without one do nothing. */
public final class RichInputConnection {
    private final InputMethodService mParent;

    public RichInputConnection(final InputMethodService parent) {
        mParent = parent;
    }

    public void commitText(final CharSequence text, final int newCursorPosition) {
        final InputConnection ic = mParent.getCurrentInputConnection();
        if (ic != null) ic.commitText(text, newCursorPosition);
    }

    public CharSequence getSelectedText(final int flags) {
        final InputConnection ic = mParent.getCurrentInputConnection();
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
