/*
 * Reads and writes single strings in the app's default SharedPreferences for any Context; a read
 * returns defaultValue when the key is absent.
 */
package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/** Strings of the keyboard's default SharedPreferences. */
public final class PrefStore {
    private PrefStore() {
    }

    public static String getStringFromPref(final Context context, final String key, final String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setStringIntoPref(final Context context, final String key, final String value) {
        // apply() writes to disk in the background; a read right after still sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
