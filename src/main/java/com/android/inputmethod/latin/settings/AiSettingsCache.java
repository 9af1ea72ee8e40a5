package com.android.inputmethod.latin.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import normeno.keyboard.model.AdMobAdShowStatus;
import normeno.keyboard.model.EachSubscribedUser;
import normeno.keyboard.model.AnswerRewardInterstitialAds;
import normeno.keyboard.model.InterstitialAdsData;
import normeno.keyboard.model.TypingPracticeAdsData;
import normeno.keyboard.translate.LanguageItem;
import normeno.keyboard.translate.TranslateUtilsKt;

/** The keyboard's settings over the default SharedPreferences. */
public final class AiSettingsCache {
    public static final String PREF_KEYBOARD_SHORTCUTS_ENABLED = "pref_keyboard_shortcuts_enabled";
    public static final String PREF_VOICE_INPUT_KEY = "pref_voice_input_key";
    public static final String PREF_KEYBOARD_HEIGHT_SCALE = "pref_keyboard_height_scale";
    public static final String PREF_ACTIVE_KEYBOARD_LAYOUT_SET_SUFFIX = "pref_active_keyboard_layout_set_suffix";
    public static final String PREF_OTHER_APPS_JSON = "other_apps_json";
    public static final String PREF_AI_FEATURE_ENABLED = "ai_feature_enabled";
    /** Followed by a uid: that user's saved subscription record (JSON). */
    public static final String USER_KEY_PREFIX = "subscribed_user_";
    // The layouts the layout-switch sheet turns on and off; Arabic, Chakma and Sylheti can be
    // switched only once installed.
    public static final String PREF_PHONETIC_ENABLED = "pref_phonetic_enabled";
    public static final String PREF_IS_MODERN_NATIONAL = "pref_is_modern_national";
    public static final String PREF_ARABIC_ENABLED = "pref_arabic_enabled";
    public static final String PREF_CHAKMA_ENABLED = "pref_chakma_enabled";
    public static final String PREF_SYLHETI_ENABLED = "pref_sylheti_enabled";
    public static final String PREF_SOHOJ_ENABLED = "pref_sohoj_enabled";
    public static final String PREF_ARABIC_INSTALLED = "pref_arabic_installed";
    public static final String PREF_CHAKMA_INSTALLED = "pref_chakma_installed";
    public static final String PREF_SYLHETI_INSTALLED = "pref_sylheti_installed";
    // The reward ads in front of a practice page's hint and answer (as JSON)
    public static final String PREF_REWARD_INTERS_ADS = "pref_reward_inters_ads";
    public static final String PREF_INTERSTITIAL_ADS_SHOW_STATUS = "interstitial_ads_show_status";
    public static final String PREF_ADMOB_AD_SHOW_STATUS = "admob_ad_show_status";
    public static final String PREF_TYPING_PRACTICE_ADS_DATA = "typing_practice_ads_data";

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

    public static void setLongToPref(final Context context, final String key, final long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).apply();
    }

    /** The subscription record saved for that user, or null. */
    public static EachSubscribedUser getSubscribedUser(final Context context, final String uid) {
        final String json = PreferenceManager.getDefaultSharedPreferences(context).getString(USER_KEY_PREFIX + uid, null);
        return json == null ? null : new Gson().fromJson(json, EachSubscribedUser.class);
    }

    /** Saves the record under its uid (commit: callers run it off the main thread and read it next). */
    public static void setSubscribedUser(final Context context, final EachSubscribedUser user) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(USER_KEY_PREFIX + user.getUid(), new Gson().toJson(user)).commit();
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

    /** Where interstitials are shown, as the remote config stored it; null when none was stored. */
    public static InterstitialAdsData getInterstitialAdsShowStatus(final Context context) {
        return readJson(context, PREF_INTERSTITIAL_ADS_SHOW_STATUS, InterstitialAdsData.class);
    }

    /** Phonetic is the layout the keyboard starts with, so it reads as on until a value is stored. */
    public static boolean readPhoneticEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_PHONETIC_ENABLED, true);
    }

    public static void writePhoneticEnabled(final SharedPreferences prefs, final boolean enabled) {
        prefs.edit().putBoolean(PREF_PHONETIC_ENABLED, enabled).apply();
    }

    public static boolean readIsModernNational(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_IS_MODERN_NATIONAL, false);
    }

    public static void writeIsModernNational(final SharedPreferences prefs, final boolean modern) {
        prefs.edit().putBoolean(PREF_IS_MODERN_NATIONAL, modern).apply();
    }

    public static boolean readArabicEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_ARABIC_ENABLED, false);
    }

    public static void writeArabicEnabled(final SharedPreferences prefs, final boolean enabled) {
        prefs.edit().putBoolean(PREF_ARABIC_ENABLED, enabled).apply();
    }

    public static boolean readChakmaEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_CHAKMA_ENABLED, false);
    }

    public static void writeChakmaEnabled(final SharedPreferences prefs, final boolean enabled) {
        prefs.edit().putBoolean(PREF_CHAKMA_ENABLED, enabled).apply();
    }

    public static boolean readSylhetiEnabled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_SYLHETI_ENABLED, false);
    }

    public static void writeSylhetiEnabled(final SharedPreferences prefs, final boolean enabled) {
        prefs.edit().putBoolean(PREF_SYLHETI_ENABLED, enabled).apply();
    }

    public static boolean readEnabledSohoj(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_SOHOJ_ENABLED, false);
    }

    public static void writeSohojEnabled(final SharedPreferences prefs, final boolean enabled) {
        prefs.edit().putBoolean(PREF_SOHOJ_ENABLED, enabled).apply();
    }

    public static boolean readArabicInstalled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_ARABIC_INSTALLED, false);
    }

    public static boolean readChakmaInstalled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_CHAKMA_INSTALLED, false);
    }

    public static boolean readSylhetiInstalled(final SharedPreferences prefs) {
        return prefs.getBoolean(PREF_SYLHETI_INSTALLED, false);
    }

    /** Where banners are shown, as the remote config stored it; null when none was stored. */
    public static AdMobAdShowStatus getAdMobAdShowStatus(final Context context) {
        return readJson(context, PREF_ADMOB_AD_SHOW_STATUS, AdMobAdShowStatus.class);
    }

    /** The typing practice's ad settings from the remote config; null when none was stored. */
    public static TypingPracticeAdsData getTypingPracticeAdsShowData(final Context context) {
        return readJson(context, PREF_TYPING_PRACTICE_ADS_DATA, TypingPracticeAdsData.class);
    }

    /** The reward ads of practice hints and answers; all off until the settings arrive. */
    public static AnswerRewardInterstitialAds getRewardIntersAdsShowStatus(final Context context) {
        final AnswerRewardInterstitialAds data = readJson(context, PREF_REWARD_INTERS_ADS, AnswerRewardInterstitialAds.class);
        return data != null ? data : new AnswerRewardInterstitialAds();
    }


    // AI: the AI action list fetched last, kept as JSON.
    public static final String PREF_AI_ACTIONS_CACHE = "pref_ai_actions_cache";

    /** The cached AI action list, or null when none is stored or it doesn't parse. */
    public static normeno.keyboard.model.AIActionResponse getAIActionsFromCache(final Context context) {
        return readJson(context, PREF_AI_ACTIONS_CACHE, normeno.keyboard.model.AIActionResponse.class);
    }

    public static void setAIActionsCache(final Context context, final String json) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PREF_AI_ACTIONS_CACHE, json).apply();
    }

    /** The JSON stored under key as a type, or null with no context, none or no valid JSON stored. */
    private static <T> T readJson(final Context context, final String key, final Class<T> type) {
        if (context == null) return null;
        final String json = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The translation language saved under key (language_source, language_target), by its code. */
    public static LanguageItem getLanguageItem(final Context context, final String key, final LanguageItem defaultValue) {
        final String code = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
        final LanguageItem item = code == null ? null : TranslateUtilsKt.getLanguageItemByCode(code);
        return item == null ? defaultValue : item;
    }

    public static void setLanguageItem(final Context context, final String key, final LanguageItem item) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, item.getCode()).apply();
    }

    /** The daily quiz answered right last (DailyQuestionController), by question id. */
    public static void setLastPlayedQuiz(final Context context, final String questionId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_played_quiz", questionId).apply();
    }

    public static String getLastPlayedQuiz(final Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("last_played_quiz", null);
    }
}
