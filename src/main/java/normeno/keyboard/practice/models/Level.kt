/*
 * Gson-mapped level entry holding an id, a title and a subtitle.
 */
package normeno.keyboard.practice.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Level(
    @SerializedName("id") val id: Int,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("title") val title: String
)
