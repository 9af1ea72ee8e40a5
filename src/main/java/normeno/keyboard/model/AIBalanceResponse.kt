/*
 * Models a balance reply parsed by Gson; snake_case keys map onto camelCase properties, all of
 * them nullable.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AIBalanceResponse(
    val tier: AITier?,
    val balance: Float?,
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("valid_until") val validUntil: String?,
    @SerializedName("period_end") val periodEnd: String?,
    val credits: Float?,
)
