/*
 * Describes one image action read from JSON: name and description in plain and _bn forms, a credit
 * cost and nested styles.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AIImageActionData(
    val key: String?,
    val name: String?,
    @SerializedName("name_bn") val nameBn: String?,
    val description: String?,
    @SerializedName("description_bn") val descriptionBn: String?,
    @SerializedName("credit_cost") val creditCost: AIImageCreditCost?,
    @SerializedName("input_image_supported") val inputImageSupported: Boolean?,
    val styles: List<AIImageStyleData>?,
)
