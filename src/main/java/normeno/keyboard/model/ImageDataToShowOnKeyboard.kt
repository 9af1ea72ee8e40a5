/*
 * Gson model of an image entry with size, timing, keys, link and package; absent plain ints read
 * as 0, but positionLand stays null.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageDataToShowOnKeyboard(
    val id: String?,
    val image: String?,
    val duration: Int = 0,
    val maximum: Int = 0,
    val keys: List<String>?,
    val link: String?,
    @field:SerializedName("package") val packageName: String?,
    val position: Int = 0,
    @field:SerializedName("position_land") val positionLand: Int?,
    val width: Int = 0,
    val height: Int = 0,
)
