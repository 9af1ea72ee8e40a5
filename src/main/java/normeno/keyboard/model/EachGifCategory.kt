/*
 * Holds one gif category record; Gson fills nameBn from the JSON key name_bn.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or removing these fields, which Gson matches by name.
 */
@Keep
data class EachGifCategory(
    var rowId: Long = 0L,
    val id: String?,
    val name: String?,
    @SerializedName("name_bn")
    val nameBn: String?,
    //last fetch time
    var lastFetchTime: Long?,
    var weight: Int?,
)
