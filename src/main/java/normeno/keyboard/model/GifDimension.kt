/*
 * Gson model pairing optional gif and webp TypeData; either is null when its key is absent.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GifDimension(
    @field:SerializedName("gif") val gif: TypeData?,
    @field:SerializedName("webp") val webp: TypeData?
)
