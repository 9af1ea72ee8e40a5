package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
