/*
 * Boolean flags parsed by Gson, one for each theme or sticker action.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson calls, which
 * leaves any absent key false.
 */
@Keep
data class InterstitialAdsData(
    @SerializedName("choose_theme_apply")
    val isChooseThemeInter: Boolean = false,

    @SerializedName("custom_theme_save")
    val isCustomThemeInter: Boolean = false,

    @SerializedName("free_theme_store_apply")
    val isFreeThemeStoreInter: Boolean = false,

    @SerializedName("free_sticker_store_download")
    val isFreeStickerStoreInter: Boolean = false
)
