package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * Each flag defaults to false whenever the constructor omits it.
 */
@Keep
data class InterstitialAdsData(
    @b_2("choose_theme_apply")
    val isChooseThemeInter: Boolean = false,

    @b_2("custom_theme_save")
    val isCustomThemeInter: Boolean = false,

    @b_2("free_theme_store_apply")
    val isFreeThemeStoreInter: Boolean = false,

    @b_2("free_sticker_store_download")
    val isFreeStickerStoreInter: Boolean = false
)
