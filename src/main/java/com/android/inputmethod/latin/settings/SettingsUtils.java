package com.android.inputmethod.latin.settings;

import android.preference.PreferenceManager;

import normeno.keyboard.NormenoApp;

/** App settings beside the keyboard's own, in the default SharedPreferences. */
public final class SettingsUtils {
    private SettingsUtils() {
    }

    /** The keyboard's height scale: 1.0 is the default height, 1.2 the extended one. */
    public static void writeKeyboardHeight(final float scale) {
        PreferenceManager.getDefaultSharedPreferences(NormenoApp.getInstance()).edit()
                .putFloat(AiSettingsCache.PREF_KEYBOARD_HEIGHT_SCALE, scale).apply();
    }
}
