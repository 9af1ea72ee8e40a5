package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * There are no defaults, so height, size, url and width are all required and non-null.
 */
@Keep
data class TypeData(
    @b_2("height")
    val height: Int,
    @b_2("size")
    val size: Int,
    @b_2("url")
    val url: String,
    @b_2("width")
    val width: Int
)
