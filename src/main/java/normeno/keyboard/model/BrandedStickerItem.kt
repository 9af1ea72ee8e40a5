package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * Every field is nullable, so readers must handle null.
 */
@Keep
data class BrandedStickerItem(
    @b_2("id")
    val id: String?,
    @b_2("name")
    val name: String?,
    @b_2("image")
    val image: String?,
    @b_2("free")
    val free: Boolean?,
)
