/*
 * Adds a KeyboardShortcut whose constructor only forwards to its superclass and whose action is
 * the emoji toggle.
 */
package com.android.inputmethod.latin;

import com.android.inputmethod.keyboard.KeyboardSwitchState;
import com.android.inputmethod.keyboard.KeyboardSwitcher;

/** Shortcut that toggles the emoji keyboard. */
public final class EmojiShortcut extends KeyboardShortcut {
    public EmojiShortcut(ShortcutManager manager, String label, KeyPairSet accessToken) {
        super(manager, label, accessToken);
    }

    @Override
    public void action() {
        // The switch goes through the shared KeyboardSwitcher singleton, not a view this class
        // holds.
        KeyboardSwitcher.getInstance().onToggleKeyboard(KeyboardSwitchState.EMOJI);
    }
}
