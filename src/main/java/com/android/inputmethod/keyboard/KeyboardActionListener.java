package com.android.inputmethod.keyboard;

/** Receives the keys pressed on a MainKeyboardView. */
public interface KeyboardActionListener {
    /** A key's code: a character's code point, or one of the Keyboard.CODE_* values. */
    void onCodeInput(int code);
}
