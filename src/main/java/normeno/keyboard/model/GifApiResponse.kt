/*
 * Top-level Gson payload that pairs GIF items with GIF categories; either list may be null.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
data class GifApiResponse(
    val gifs: List<EachApiGifItem>?,
    val categories: List<EachGifCategory>?
)
