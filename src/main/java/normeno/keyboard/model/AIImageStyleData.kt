package normeno.keyboard.model

import androidx.annotation.Keep

import mi.b_2

/**
 * A style may arrive with any field null, including id.
 */
@Keep
data class AIImageStyleData(
    val id: String?,
    val label: String?,
    @b_2("label_bn") val labelBn: String?,
    val emoji: String?,
)
