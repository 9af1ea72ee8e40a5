package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * Both fields are nullable, so a null items list must be handled.
 */
@Keep
data class BrandedStickersData(
    @b_2("enabled")
    val enabled: Boolean?,
    @b_2("items")
    val items: List<BrandedStickerItem>?,
)
