/*
 * Gson model of one mode an AI action offers, with a _bn label variant.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIActionMode(
    val id: String?,
    val label: String?,
    @SerializedName("label_bn")
    val labelBn: String?
)
