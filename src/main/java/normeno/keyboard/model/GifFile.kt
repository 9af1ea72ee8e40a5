package normeno.keyboard.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Four size variants keyed hd, md, sm, xs; any may be absent.
 */
@Keep
data class GifFile(
    @field:JsonField("hd") val hd: GifDimension?,
    @field:JsonField("md") val md: GifDimension?,
    @field:JsonField("sm") val sm: GifDimension?,
    @field:JsonField("xs") val xs: GifDimension?,
)
