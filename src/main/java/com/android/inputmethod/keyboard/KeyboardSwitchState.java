package com.android.inputmethod.keyboard;

/** What the keyboard shows, for the toggles of KeyboardSwitcher.onToggleKeyboard. */
public enum KeyboardSwitchState {
    HIDDEN(-1),
    SYMBOLS_SHIFTED(Keyboard.ELEMENT_SYMBOLS_SHIFTED),
    EMOJI(Keyboard.ELEMENT_EMOJI),
    OTHER(-1);

    final int mKeyboardId;

    KeyboardSwitchState(final int keyboardId) {
        mKeyboardId = keyboardId;
    }
}
