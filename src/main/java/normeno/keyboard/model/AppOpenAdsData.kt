package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * Only the first five fields lack defaults. The later screen flags default to false, the audio and
 * Google interval to 1, and the cache limit to 3.
 */
@Keep
data class AppOpenAdsData(
    @b_2("ad_show_interval") val adShowInterval: Int,
    @b_2("enable") val enable: Boolean,
    @b_2("home_screen") val homeScreen: Boolean,
    @b_2("setup_screen") val setupScreen: Boolean,
    @b_2("store_screen") val storeScreen: Boolean,
    @b_2("about_screen") val aboutScreen: Boolean = false,
    @b_2("audio_screen") val audioScreen: Boolean = false,
    @b_2("google_screen") val googleScreen: Boolean = false,
    @b_2("audio_google_screen_ads_interval_per_day")
    val adShowIntervalForAudioGoogleScreenPerDay: Int = 1,
    @b_2("daily_cache_limit_audio_google")
    val dailyCacheLimitForAudioGoogle: Int = 3,
    @b_2("settings_screen") val settingsScreen: Boolean = false,
    @b_2("enable_caching") val enableCaching: Boolean = false,
)
