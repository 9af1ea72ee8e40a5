/*
 * Gson model of one AI text action, with _bn name and description variants and its optional modes.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIActionData(
    val key: String?,
    val name: String?,
    @SerializedName("name_bn")
    val nameBn: String?,
    val description: String?,
    @SerializedName("description_bn")
    val descriptionBn: String?,
    val modes: List<AIActionMode>?
)
