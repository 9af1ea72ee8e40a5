/*
 * Wraps one ad response: a result flag plus its data, from JSON "result" and "data".
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SingleAdsResponse(
    @SerializedName("result") val result: Boolean,
    @SerializedName("data") val data: SinglePellevexAdsData
)
