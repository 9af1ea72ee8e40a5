/*
 * One page of GIF results with its page number, page size and a next-page flag.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin null checks, so a missing data key leaves gifItems null.
 */
@Keep
data class PellevexGifData(
    @SerializedName("current_page")
    val currentPage: Int,

    @SerializedName("data")
    val gifItems: List<PellevexGifModel>,

    @SerializedName("has_next")
    val hasNext: Boolean,

    @SerializedName("per_page")
    val perPage: Int
)
