/*
 * Holds nullable credit prices for calls with and without an input image.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AIImageCreditCost(
    @SerializedName("with_input") val withInput: Int?,
    @SerializedName("without_input") val withoutInput: Int?,
)
