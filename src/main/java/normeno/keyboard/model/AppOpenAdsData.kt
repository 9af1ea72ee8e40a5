/*
 * Holds the app-open ad settings that Gson reads from JSON: a global enable flag, one flag per
 * screen, a show interval, and per-day interval and cache limits for the audio and Google screens.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker renaming these fields, which Gson fills by reflection under the
 * SerializedName keys.
 */
@Keep
data class AppOpenAdsData(
    @SerializedName("ad_show_interval") val adShowInterval: Int,
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("home_screen") val homeScreen: Boolean,
    @SerializedName("setup_screen") val setupScreen: Boolean,
    @SerializedName("store_screen") val storeScreen: Boolean,
    @SerializedName("about_screen") val aboutScreen: Boolean = false,
    @SerializedName("audio_screen") val audioScreen: Boolean = false,
    @SerializedName("google_screen") val googleScreen: Boolean = false,
    @SerializedName("audio_google_screen_ads_interval_per_day")
    val adShowIntervalForAudioGoogleScreenPerDay: Int = 1,
    @SerializedName("daily_cache_limit_audio_google")
    val dailyCacheLimitForAudioGoogle: Int = 3,
    @SerializedName("settings_screen") val settingsScreen: Boolean = false,
    @SerializedName("enable_caching") val enableCaching: Boolean = false,
)
