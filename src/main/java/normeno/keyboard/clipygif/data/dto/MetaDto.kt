/*
 * Holds two numbers read from "item_min_width" and "ad_max_resize_percent", each null when its key
 * is missing.
 */
package normeno.keyboard.clipygif.data.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MetaDto(
    @SerializedName("item_min_width")
    val itemMinWidth: Int? = null,

    @SerializedName("ad_max_resize_percent")
    val adMaxResizePercentage: Int? = null
)
