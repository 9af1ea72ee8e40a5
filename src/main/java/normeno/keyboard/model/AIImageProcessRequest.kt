package normeno.keyboard.model

import androidx.annotation.Keep

import mi.b_2

/**
 * Only action and style are required; the other fields default to null.
 */
@Keep
data class AIImageProcessRequest(
    val action: String,
    val style: String,
    val prompt: String? = null,
    @b_2("image_b64") val imageB64: String? = null,
    @b_2("image_mime") val imageMime: String? = null,
)
