/*
 * Holds the ad configuration that Gson reads from JSON, mapping each snake_case key through its
 * SerializedName to a typed property. The properties cover several kinds of setting: per-screen
 * show flags, ad unit IDs and ad types, cache expiration times, reload switches, emoji banner
 * padding and failure intervals, off-time ranges and a delay for destroying mediated ads. Gson
 * fills the properties by reflection rather than through Kotlin's default-argument constructor. So
 * a key missing from the JSON can leave a property false, 0 or null instead of the default written
 * here, unless an instance creator supplies it.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming the class and its fields, which Gson needs in
 * order to find them by reflection. Many properties are nullable without a default, so callers
 * must handle null for any key the JSON omits. The two cache expiration keys arrive as separate
 * values, and this class never merges them.
 */
@Keep
data class AdMobAdShowStatus(
    @SerializedName(value = "emoji_recent_tab")
    val showRecentTab: Boolean?,
    @SerializedName(value = "emoji_recent_tab_ad_unit_v2")
    val emojiRecentTabAdUnitId: String?,
    @SerializedName(value = "emoji_recent_tab_ad_type")
    val emojiRecentTabAdType: String?,

    @SerializedName(value = "emoji_first_tab")
    val showInFirstTab: Boolean?,
    @SerializedName(value = "emoji_search")
    val emojiSearch: Boolean?,
    @SerializedName(value = "emoji_first_tab_ad_unit_v2")
    val emojiFirstTabAdUnitId: String?,
    @SerializedName(value = "emoji_first_tab_ad_type")
    val emojiFirstTabAdType: String?,

    //show in about screen
    @SerializedName(value = "about_screen")
    val showInAbout : Boolean = true,
    @SerializedName(value = "audio_screen")
    val showInAudio : Boolean = true,
    @SerializedName(value = "change_log_screen")
    val showInChangeLog : Boolean = true,
    @SerializedName(value = "tutorial_level_start")
    val showInTutorialLevelStart: Boolean = true,
    @SerializedName(value = "tutorial_home")
    val showInTutorialHome: Boolean = true,
    @SerializedName(value = "key_maps_screen")
    val showInKeymap: Boolean = true,
    @SerializedName(value = "google_screen")
    val showInGoogle: Boolean = true,

    @SerializedName(value = "kb_details_screen")
    val showInKBDetails: Boolean = false,
    @SerializedName(value = "default_kb_details_screen")
    val showInDefaultKBDetails: Boolean = false,
    @SerializedName(value = "sticker_details_screen")
    val showInStickerDetails: Boolean = false,

    @SerializedName(value = "disable_home_native_ads")
    val disableHomeNativeAds: Boolean = false,

    //show in settings screen
    @SerializedName(value = "settings_screen")
    val showInSettingsScreen: Boolean?,
    @SerializedName(value = "settings_screen_ad_unit_v2")
    val settingsScreenAdUnitId: String?,
    @SerializedName(value = "settings_screen_ad_type")
    val settingsScreenAdType: String?,

    //show in home screen
    @SerializedName(value = "home_screen")
    val showInHomeScreen: Boolean = false,
    @SerializedName(value = "store_screen")
    val showInStoreScreen: Boolean = false,
    @SerializedName(value = "home_screen_ad_unit")
    val homeScreenAdUnitId: String?,
    @SerializedName(value = "home_screen_banner_ad_unit")
    val homeScreenBannerAdUnitId: String?,
    @SerializedName(value = "home_screen_ad_type")
    val homeScreenAdType: String?,

    @SerializedName(value = "cache_expiration_time")
    val cacheExpirationTime: Long?,
    @SerializedName(value = "cache_expiration_time_v2")
    val cacheExpirationTimeV2: Long?,
    @SerializedName(value = "reload_after_switching_keyboard")
    val reloadInstantlyAfterImpression: Boolean?,
    @SerializedName(value = "reload_instantly_in_ad_screen")
    val reloadInstantlyInAdScreen: Boolean = false,

    @SerializedName(value = "reload_instantly_after_tab_change")
    val reloadInstantlyAfterTabChange: Boolean = false,

    @SerializedName(value = "load_instantly_in_emoji_2_banner")
    val loadInstantlyEmoji2: Boolean = false,

    @SerializedName(value = "emoji_banner_padding_top")
    val emojiBannerTopPadding: Int = 0,
    @SerializedName(value = "emoji_banner_padding_bottom")
    val emojiBannerBottomPadding: Int = 0,
    @SerializedName(value = "emoji_banner_failed_expired_interval")
    val emojiBannerFailExpiredInterval: Int = 0,

    @SerializedName(value = "ad_off_time_ranges")
    val adOffTimeRanges: MutableList<String>? = null,

    @SerializedName(value = "destroy_mediated_ads_after_hidden_sec")
    val destroyMediatedAdsAfterHiddenSec: Long? = null
)
