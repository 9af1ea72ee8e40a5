/*
 * Wraps the branded sticker list with an enabled flag; either may be null when absent.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BrandedStickersData(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("items")
    val items: List<BrandedStickerItem>?,
)
