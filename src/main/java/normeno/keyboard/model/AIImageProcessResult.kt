/*
 * Holds an image request's result, with nullable output fields image_url, image_b64 and
 * image_mime; the key credits_spent maps onto creditSpent.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AIImageProcessResult(
    val action: String,
    val style: String,
    @SerializedName("output_type") val outputType: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("image_b64") val imageB64: String?,
    @SerializedName("image_mime") val imageMime: String?,
    @SerializedName("credits_spent") val creditSpent: Int?,
    val balance: Float,
)
