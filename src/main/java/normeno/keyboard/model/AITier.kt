package normeno.keyboard.model

import androidx.annotation.Keep
import mi.SerializedName

/**
 * Model for AI tier information.
 */
@Keep
data class AITier(
    val id: Int?,
    val name: String?,
    @SerializedName("name_bn")
    val nameBn: String?
)
