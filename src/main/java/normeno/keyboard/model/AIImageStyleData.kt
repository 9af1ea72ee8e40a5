/*
 * Describes one image style by id, label, label_bn and emoji, all nullable.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AIImageStyleData(
    val id: String?,
    val label: String?,
    @SerializedName("label_bn") val labelBn: String?,
    val emoji: String?,
)
