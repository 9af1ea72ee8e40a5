package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

@Keep
data class AdMobAdShowStatus(
    @b_2(value = "emoji_recent_tab")
    val showRecentTab: Boolean?,
    @b_2(value = "emoji_recent_tab_ad_unit_v2")
    val emojiRecentTabAdUnitId: String?,
    @b_2(value = "emoji_recent_tab_ad_type")
    val emojiRecentTabAdType: String?,

    @b_2(value = "emoji_first_tab")
    val showInFirstTab: Boolean?,
    @b_2(value = "emoji_search")
    val emojiSearch: Boolean?,
    @b_2(value = "emoji_first_tab_ad_unit_v2")
    val emojiFirstTabAdUnitId: String?,
    @b_2(value = "emoji_first_tab_ad_type")
    val emojiFirstTabAdType: String?,

    //show in about screen
    @b_2(value = "about_screen")
    val showInAbout : Boolean = true,
    @b_2(value = "audio_screen")
    val showInAudio : Boolean = true,
    @b_2(value = "change_log_screen")
    val showInChangeLog : Boolean = true,
    @b_2(value = "tutorial_level_start")
    val showInTutorialLevelStart: Boolean = true,
    @b_2(value = "tutorial_home")
    val showInTutorialHome: Boolean = true,
    @b_2(value = "key_maps_screen")
    val showInKeymap: Boolean = true,
    @b_2(value = "google_screen")
    val showInGoogle: Boolean = true,

    @b_2(value = "kb_details_screen")
    val showInKBDetails: Boolean = false,
    @b_2(value = "default_kb_details_screen")
    val showInDefaultKBDetails: Boolean = false,
    @b_2(value = "sticker_details_screen")
    val showInStickerDetails: Boolean = false,

    @b_2(value = "disable_home_native_ads")
    val disableHomeNativeAds: Boolean = false,

    //show in settings screen
    @b_2(value = "settings_screen")
    val showInSettingsScreen: Boolean?,
    @b_2(value = "settings_screen_ad_unit_v2")
    val settingsScreenAdUnitId: String?,
    @b_2(value = "settings_screen_ad_type")
    val settingsScreenAdType: String?,

    //show in home screen
    @b_2(value = "home_screen")
    val showInHomeScreen: Boolean = false,
    @b_2(value = "store_screen")
    val showInStoreScreen: Boolean = false,
    @b_2(value = "home_screen_ad_unit")
    val homeScreenAdUnitId: String?,
    @b_2(value = "home_screen_banner_ad_unit")
    val homeScreenBannerAdUnitId: String?,
    @b_2(value = "home_screen_ad_type")
    val homeScreenAdType: String?,

    @b_2(value = "cache_expiration_time")
    val cacheExpirationTime: Long?,
    @b_2(value = "cache_expiration_time_v2")
    val cacheExpirationTimeV2: Long?,
    @b_2(value = "reload_after_switching_keyboard")
    val reloadInstantlyAfterImpression: Boolean?,
    @b_2(value = "reload_instantly_in_ad_screen")
    val reloadInstantlyInAdScreen: Boolean = false,

    @b_2(value = "reload_instantly_after_tab_change")
    val reloadInstantlyAfterTabChange: Boolean = false,

    @b_2(value = "load_instantly_in_emoji_2_banner")
    val loadInstantlyEmoji2: Boolean = false,

    @b_2(value = "emoji_banner_padding_top")
    val emojiBannerTopPadding: Int = 0,
    @b_2(value = "emoji_banner_padding_bottom")
    val emojiBannerBottomPadding: Int = 0,
    @b_2(value = "emoji_banner_failed_expired_interval")
    val emojiBannerFailExpiredInterval: Int = 0,

    @b_2(value = "ad_off_time_ranges")
    val adOffTimeRanges: MutableList<String>? = null,

    @b_2(value = "destroy_mediated_ads_after_hidden_sec")
    val destroyMediatedAdsAfterHiddenSec: Long? = null
)
