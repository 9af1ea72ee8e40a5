package com.android.inputmethod.latin;

import android.util.Pair;
import android.view.KeyEvent;

/**
 * State class for tracking if a keyboard shortcut is armed.
 */
public abstract class KeyboardShortcut {
    public final KeyPairSet shortcuts;
    public boolean armed;
    /**
     * This is only updated by a key down that matches the shortcut set.
     */
    public int lastMetaState;

    public KeyboardShortcut(
            final ShortcutManager manager, final String label, final KeyPairSet state) {
        this.shortcuts = state;
        this.armed = false;
    }

    public abstract void action();

    /**
     * The key code and meta state must match a stored pair exactly; any other key down disarms.
     */
    public void onKeyDown(final KeyEvent event) {
        final Pair keyState = Pair.create(event.getKeyCode(), event.getMetaState());
        if (shortcuts.contains(keyState)) {
            armed = true;
            lastMetaState = event.getMetaState();
        } else if (armed) {
            // Pressing any other key disarms the shortcut.
            armed = false;
        }
    }

    /**
     * A released modifier may no longer appear in its own meta state, so the state saved at key
     * down is merged back in before matching.
     */
    public void onKeyUp(final KeyEvent event) {
        final int keyCode = event.getKeyCode();
        int metaState = event.getMetaState();
        if (KeyEvent.isModifierKey(keyCode)) {
            // For modifier keys, include the meta state saved at key down.
            metaState |= lastMetaState;
        }
        final Pair keyState = Pair.create(keyCode, metaState);
        // The action runs only if armed and not canceled, and either way the shortcut is disarmed.
        if (shortcuts.contains(keyState) && armed) {
            if (!event.isCanceled()) {
                action();
            }
            armed = false;
        }
        if (armed) {
            // Releasing a non-shortcut key cancels an active shortcut.
            armed = false;
        }
    }

}
