/*
 * Holds two API fetch intervals sharing one unit and converts either to milliseconds.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiFetchIntervalData(
    @SerializedName("gif_category_api") val gifCategoryApi: Int?,
    @SerializedName("interval_unit") val intervalUnit: String?, @SerializedName("store_api") val storeApi: Int?
) {
    fun calculatedToMillis(time: Int?): Long? {
        time?.let {
            // Case-insensitive unit; any other or null unit means seconds: 5 with "minute" gives
            // 300000.
            return when (intervalUnit?.lowercase()) {
                "hour" -> time * 60 * 60 * 1000L
                "minute" -> time * 60 * 1000L
                else -> time * 1000L
            }
        }
        // A null time gives null.
        return null
    }

}
