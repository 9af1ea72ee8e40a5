package normeno.keyboard.model

import androidx.annotation.Keep

import mi.b_2

/**
 * Every field is nullable, so callers must handle any value arriving missing.
 */
@Keep
data class AIBalanceResponse(
    val tier: AITier?,
    val balance: Float?,
    @b_2("is_active") val isActive: Boolean?,
    @b_2("valid_until") val validUntil: String?,
    @b_2("period_end") val periodEnd: String?,
    val credits: Float?,
)
