/*
 * Pairs a purchase token with an integer subscription type code.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
data class PendingPurchaseConsumeOrSubsItem(
    val purchaseToken: String,
    val subscriptionType: Int
)
