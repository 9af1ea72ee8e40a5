/*
 * Wraps a response: the "result" flag and the "data" payload, each null when its key is missing.
 */
package normeno.keyboard.clipygif.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MediaItemResponseDto(
    @SerializedName("result")
    val result: Boolean? = null,

    @SerializedName("data")
    val data: DataDto? = null
)
