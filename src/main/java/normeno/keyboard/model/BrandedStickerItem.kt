/*
 * Describes one branded sticker from JSON; every field is nullable, so a missing key leaves it
 * null.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BrandedStickerItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("free")
    val free: Boolean?,
)
