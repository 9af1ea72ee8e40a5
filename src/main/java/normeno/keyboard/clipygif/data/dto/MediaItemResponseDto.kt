package normeno.keyboard.clipygif.data.dto

import androidx.annotation.Keep
import mi.b_2

/**
 * Either field may be null, so check result and data separately.
 */
@Keep
data class MediaItemResponseDto(
    @b_2("result")
    val result: Boolean? = null,

    @b_2("data")
    val data: DataDto? = null
)
