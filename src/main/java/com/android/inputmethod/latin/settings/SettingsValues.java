package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;

/** The keyboard settings as read at one moment; AiSettingsCache.getCurrent() hands out the latest. */
public final class SettingsValues {
    public static final String DEFAULT_KEYBOARD_LAYOUT_SET = "qwerty";

    public final boolean keyboardShortcutsEnabled;
    public final boolean voiceInputKeyEnabled;
    public final float keyboardHeightScale;
    /** Phonetic is switched on: one of the keyboards that KeyboardSwitcher.switchToNextKeyboard goes through. */
    public final boolean phoneticEnabled;
    private final String mKeyboardLayoutSetName;

    /** With no preferences (the keyboard service has not loaded them yet), the defaults. */
    SettingsValues(final SharedPreferences prefs) {
        if (prefs == null) {
            keyboardShortcutsEnabled = true;
            voiceInputKeyEnabled = false;
            keyboardHeightScale = 1.0f;
            phoneticEnabled = true;
            mKeyboardLayoutSetName = DEFAULT_KEYBOARD_LAYOUT_SET;
            return;
        }
        keyboardShortcutsEnabled = prefs.getBoolean(AiSettingsCache.PREF_KEYBOARD_SHORTCUTS_ENABLED, true);
        voiceInputKeyEnabled = prefs.getBoolean(AiSettingsCache.PREF_VOICE_INPUT_KEY, false);
        keyboardHeightScale = AiSettingsCache.readKeyboardHeightScale(
                prefs, 1.0f, AiSettingsCache.PREF_KEYBOARD_HEIGHT_SCALE);
        phoneticEnabled = AiSettingsCache.readPhoneticEnabled(prefs);
        mKeyboardLayoutSetName = AiSettingsCache.readActiveKeyboardLayoutSetSuffix(prefs);
    }

    public String getKeyboardLayoutSetName() {
        return mKeyboardLayoutSetName;
    }
}
