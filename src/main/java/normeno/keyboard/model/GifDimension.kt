package normeno.keyboard.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Each size offers gif and webp forms; either may be null.
 */
@Keep
data class GifDimension(
    @field:JsonField("gif") val gif: TypeData?,
    @field:JsonField("webp") val webp: TypeData?
)
