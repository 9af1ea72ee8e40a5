package normeno.keyboard.model

import androidx.annotation.Keep

import mi.b_2

@Keep
data class AIImageActionData(
    val key: String?,
    val name: String?,
    @b_2("name_bn") val nameBn: String?,
    val description: String?,
    @b_2("description_bn") val descriptionBn: String?,
    @b_2("credit_cost") val creditCost: AIImageCreditCost?,
    @b_2("input_image_supported") val inputImageSupported: Boolean?,
    val styles: List<AIImageStyleData>?,
)
