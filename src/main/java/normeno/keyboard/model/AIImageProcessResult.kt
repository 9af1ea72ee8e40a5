package normeno.keyboard.model

import androidx.annotation.Keep

import mi.b_2

/**
 * balance is the only non-null field; the credits_spent key maps to the singular creditSpent.
 */
@Keep
data class AIImageProcessResult(
    val action: String,
    val style: String,
    @b_2("output_type") val outputType: String?,
    @b_2("image_url") val imageUrl: String?,
    @b_2("image_b64") val imageB64: String?,
    @b_2("image_mime") val imageMime: String?,
    @b_2("credits_spent") val creditSpent: Int?,
    val balance: Float,
)
