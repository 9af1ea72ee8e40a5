package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking; namBn reads JSON key name_bn, and rowId and downloading default to 0.
 */
@Keep
data class EachApiGifItem(
    val rowId: Long = 0L,
    val id: String?,
    val image: String?,
    var weight: Int?,
    val name: String?,
    @SerializedName("name_bn")
    val namBn: String?,
    val category: String?,
    var isRecent: Int?,
    var path: String?,
    var downloading: Int = 0,
    //record the most updated time stamp of this gif image
    var lastModifiedTime: Long?,
)
