/*
 * Holds one ad entry that Gson fills from the JSON keys type, width, height and content.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SinglePellevexAdsData(
  @SerializedName("type") val type: String,
  @SerializedName("width") val width: Int,
  @SerializedName("height") val height: Int,
  @SerializedName("content") val content: String
)
