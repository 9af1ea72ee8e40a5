package normeno.keyboard.model

import androidx.annotation.Keep

import mi.b_2

/**
 * Cost differs by whether an input image is sent; both may be null.
 */
@Keep
data class AIImageCreditCost(
    @b_2("with_input") val withInput: Int?,
    @b_2("without_input") val withoutInput: Int?,
)
