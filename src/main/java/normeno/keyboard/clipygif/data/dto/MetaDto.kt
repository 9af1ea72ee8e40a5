package normeno.keyboard.clipygif.data.dto

import androidx.annotation.Keep
import mi.b_2

/**
 * Both values default to null, so callers need their own fallbacks.
 */
@Keep
data class MetaDto(
    @b_2("item_min_width")
    val itemMinWidth: Int? = null,

    @b_2("ad_max_resize_percent")
    val adMaxResizePercentage: Int? = null
)
