package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * Top-level wrapper whose page sits under the key data, declared non-null.
 */
@Keep
data class PellevexGifResponse(
    @b_2("data")
    val responseData: PellevexGifData
)
