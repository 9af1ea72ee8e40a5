/*
 * Binds the key pairs loaded by ShortcutManager to a toggle toward SYMBOLS_SHIFTED, and inherits
 * arming on key down and firing on key up from KeyboardShortcut.
 */
package com.android.inputmethod.latin;

import com.android.inputmethod.keyboard.KeyboardSwitchState;
import com.android.inputmethod.keyboard.KeyboardSwitcher;

/**
 * Shortcut that toggles the shifted symbols keyboard.
 */
public final class SymbolsShiftShortcut extends KeyboardShortcut {
    @Override
    public void action() {
        KeyboardSwitcher.getInstance().onToggleKeyboard(KeyboardSwitchState.SYMBOLS_SHIFTED);
    }

    public SymbolsShiftShortcut(ShortcutManager manager, String label, KeyPairSet accessToken) {
       super(manager, label, accessToken);
    }
}
