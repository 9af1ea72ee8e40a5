package com.android.inputmethod.latin.settings

import android.content.SharedPreferences

/** Settings the keyboard keeps for its AI and promotion features, read from the app's preferences. */
object AiSettingsCache {
    const val PREF_OTHER_APPS_JSON = "other_apps_json"
    const val PREF_AI_FEATURE_ENABLED = "ai_feature_enabled"

    /** The suggested-apps JSON list, or null when none was stored. */
    @JvmStatic
    fun getOtherAppsJson(prefs: SharedPreferences): String? = prefs.getString(PREF_OTHER_APPS_JSON, null)

    /** Whether the AI features are switched on; off until a value is stored. */
    @JvmStatic
    fun readAIFeatureEnabled(prefs: SharedPreferences): Boolean = prefs.getBoolean(PREF_AI_FEATURE_ENABLED, false)
}
