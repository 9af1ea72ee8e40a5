package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The keyboard's settings over the default SharedPreferences. */
public final class AiSettingsCache {
    public static final String PREF_KEYBOARD_SHORTCUTS_ENABLED = "pref_keyboard_shortcuts_enabled";
    public static final String PREF_VOICE_INPUT_KEY = "pref_voice_input_key";
    public static final String PREF_KEYBOARD_HEIGHT_SCALE = "pref_keyboard_height_scale";
    public static final String PREF_ACTIVE_KEYBOARD_LAYOUT_SET_SUFFIX = "pref_active_keyboard_layout_set_suffix";
    public static final String PREF_OTHER_APPS_JSON = "other_apps_json";
    public static final String PREF_AI_FEATURE_ENABLED = "ai_feature_enabled";

    private static final AiSettingsCache sInstance = new AiSettingsCache();

    private volatile SettingsValues mSettingsValues = new SettingsValues(null);

    private AiSettingsCache() {
    }

    public static AiSettingsCache getInstance() {
        return sInstance;
    }

    /** Reads the settings anew; the keyboard service does this whenever input starts. */
    public void loadSettings(final Context context) {
        mSettingsValues = new SettingsValues(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public SettingsValues getCurrent() {
        return mSettingsValues;
    }

    public static boolean getsBooleanFromPref(final Context context, final String key, final boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setsBooleanIntoPref(final Context context, final String key, final boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void removeAKey(final Context context, final String key) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(key).apply();
    }

    public static float readKeyboardHeightScale(final SharedPreferences prefs, final float defaultValue, final String key) {
        return prefs.getFloat(key, defaultValue);
    }

    public static String readActiveKeyboardLayoutSetSuffix(final SharedPreferences prefs) {
        return prefs.getString(PREF_ACTIVE_KEYBOARD_LAYOUT_SET_SUFFIX, SettingsValues.DEFAULT_KEYBOARD_LAYOUT_SET);
    }

    public static void writeActiveKeyboardLayoutSetSuffix(final SharedPreferences prefs, final String suffix) {
        prefs.edit().putString(PREF_ACTIVE_KEYBOARD_LAYOUT_SET_SUFFIX, suffix).apply();
    }

    /** The suggested-apps JSON list, or null when none was stored. */
    public static String getOtherAppsJson(final SharedPreferences prefs) {
        return prefs.getString(PREF_OTHER_APPS_JSON, null);
    }

    /** Whether the AI features are switched on; off until a value is stored. */
    public static boolean readAIFeatureEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_AI_FEATURE_ENABLED, false);
    }

    // AI (issue 9): the AI action list fetched last, kept as JSON.
    public static final String PREF_AI_ACTIONS_CACHE = "pref_ai_actions_cache";

    /** The cached AI action list, or null when none is stored or it doesn't parse. */
    public static normeno.keyboard.model.AIActionResponse getAIActionsFromCache(final Context context) {
        final String json = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_AI_ACTIONS_CACHE, null);
        if (json == null) return null;
        try {
            return new com.google.gson.Gson().fromJson(json, normeno.keyboard.model.AIActionResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void setAIActionsCache(final Context context, final String json) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_AI_ACTIONS_CACHE, json).apply();
    }

    // AI (issue 9): the remote ad settings of the typing practice, kept as JSON.
    public static final String PREF_TYPING_PRACTICE_ADS_DATA = "pref_typing_practice_ads_data";

    /** The stored typing practice ad settings, or null when none are stored or they don't parse. */
    public static normeno.keyboard.model.TypingPracticeAdsData getTypingPracticeAdsShowData(final Context context) {
        final String json = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_TYPING_PRACTICE_ADS_DATA, null);
        if (json == null) return null;
        try {
            return new com.google.gson.Gson().fromJson(json, normeno.keyboard.model.TypingPracticeAdsData.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
