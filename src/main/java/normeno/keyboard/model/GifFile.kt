/*
 * Gson model holding four optional GifDimension entries keyed hd, md, sm and xs; each missing key
 * leaves null.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GifFile(
    @field:SerializedName("hd") val hd: GifDimension?,
    @field:SerializedName("md") val md: GifDimension?,
    @field:SerializedName("sm") val sm: GifDimension?,
    @field:SerializedName("xs") val xs: GifDimension?,
)
