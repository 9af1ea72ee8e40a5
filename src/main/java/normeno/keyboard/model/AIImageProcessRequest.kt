/*
 * Builds an image request body: action and style are required, and prompt and the inline image
 * fields default to null.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AIImageProcessRequest(
    val action: String,
    val style: String,
    val prompt: String? = null,
    @SerializedName("image_b64") val imageB64: String? = null,
    @SerializedName("image_mime") val imageMime: String? = null,
)
