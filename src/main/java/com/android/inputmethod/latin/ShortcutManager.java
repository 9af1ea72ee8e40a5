/*
 * Holds the keyboard shortcuts built from string-array resources and forwards hardware key events
 * to each of them in registration order, but only while the cached AI settings enable keyboard
 * shortcuts. The constructor parses the emoji and shifted-symbols arrays into sets of key and meta
 * pairs and wraps each set in its shortcut type. Each shortcut then decides on key down and key up
 * whether to fire.
 */
package com.android.inputmethod.latin;

import android.content.res.Resources;
import android.util.Pair;
import android.view.KeyEvent;

import com.android.inputmethod.latin.settings.AiSettingsCache;

import java.util.ArrayList;

import normeno.keyboard.R;

public final class ShortcutManager {
    public final ArrayList shortcuts = new ArrayList<>();

    public ShortcutManager(Resources resources) {
        KeyPairSet emojiAccessToken = loadShortcuts(resources, R.array.keyboard_switcher_emoji);
        shortcuts.add(new EmojiShortcut(this, "emoji", emojiAccessToken));

        KeyPairSet symbolsAccessToken = loadShortcuts(
                resources, R.array.keyboard_switcher_symbols_shifted);
        shortcuts.add(new SymbolsShiftShortcut(this, "symbols", symbolsAccessToken));

    }

    public void onKeyDown(final KeyEvent event) {
        // The setting is checked on every event, so toggling it takes effect without rebuilding
        // the manager.
        if (!AiSettingsCache.getInstance().getCurrent().keyboardShortcutsEnabled) {
            return;
        }
        for (Object o : shortcuts) {
            KeyboardShortcut shortcut = (KeyboardShortcut) o;
            shortcut.onKeyDown(event);
        }
    }

    public void onKeyUp(final KeyEvent event) {
        if (!AiSettingsCache.getInstance().getCurrent().keyboardShortcutsEnabled) {
            return;
        }
        for (Object o : shortcuts) {
            KeyboardShortcut shortcut = (KeyboardShortcut) o;
            shortcut.onKeyUp(event);
        }
    }

    /**
     * Each array entry is a comma-separated key code and meta state, and only the first two parts
     * are read, so "7,1,extra" yields the pair (7, normalizeMetaState(1)); the meta state is
     * normalized so that side-specific modifier bits also carry their generic bits when compared.
     */
    public static KeyPairSet loadShortcuts(Resources resources, int id) {
        KeyPairSet shortcuts = new KeyPairSet();
        resources.getResourceEntryName(id);

        String[] declarations = resources.getStringArray(id);
        if (declarations != null) {
            for (String parts : declarations) {
                String[] keyState = parts.split(",");
                if (keyState.length < 2) {
                    // Malformed declaration without a meta state: skipped.
                    continue;
                }
                try {
                    shortcuts.add(
                            Pair.create(
                                    Integer.parseInt(keyState[0]),
                                    KeyEvent.normalizeMetaState(
                                            Integer.parseInt(keyState[1]))));
                } catch (NumberFormatException ex) {
                    // Entries with non-numeric parts are skipped.
                }
            }
        }
        return shortcuts;
    }
}
