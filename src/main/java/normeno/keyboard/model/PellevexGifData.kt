package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * One page of results; hasNext tells whether a page follows currentPage.
 */
@Keep
data class PellevexGifData(
    @b_2("current_page")
    val currentPage: Int,

    @b_2("data")
    val gifItems: List<PellevexGifModel>,

    @b_2("has_next")
    val hasNext: Boolean,

    @b_2("per_page")
    val perPage: Int
)
