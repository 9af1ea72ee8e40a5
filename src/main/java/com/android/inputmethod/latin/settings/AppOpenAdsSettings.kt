package com.android.inputmethod.latin.settings

import android.content.Context
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import normeno.keyboard.model.AppOpenAdsData

/**
 * The app-open ads' settings from the remote config, kept as JSON under [PREF_APP_OPEN_ADS_DATA]
 * (as AiSettingsCache keeps the other ad settings); none until they arrive, so no app-open ad.
 */
object AppOpenAdsSettings {
    const val PREF_APP_OPEN_ADS_DATA = "app_open_ads_data"

    @JvmStatic
    fun getAppOpenAdsData(context: Context?): AppOpenAdsData? {
        val json = context?.let { PreferenceManager.getDefaultSharedPreferences(it).getString(PREF_APP_OPEN_ADS_DATA, null) }
            ?: return null
        return try {
            Gson().fromJson(json, AppOpenAdsData::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    @JvmStatic
    fun isEnableAppOpenAds(context: Context?): Boolean = getAppOpenAdsData(context)?.enable == true
}
