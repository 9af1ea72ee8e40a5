/*
 * Connects to Play Billing, asks for details of the "ai_pro" subscription, and passes the answer
 * to ProductDetailsResponseHandler, which fills in tier prices. A suspended coroutine waits on the
 * continuation, and each exit path resumes it. The isActive check guards each resume because more
 * than one callback may fire.
 */
package app.screens

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import normeno.keyboard.model.AITierData

class AiProSubscriptionBillingListener(
    val billingClient: BillingClient,
    val tiers: ArrayList<AITierData>,
    val continuation: CancellableContinuation<Unit>,
    val owner: SpinViewModel,
) : BillingClientStateListener {
    // called by android when billing setup finished
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            result.debugMessage
            // If setup fails, the connection is closed and the waiting coroutine is released with
            // the tiers unchanged.
            billingClient.endConnection()
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
            return
        }

        // ✅ Nested product details query
        val productList = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("ai_pro")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                ),
            )
            .build()
        // From here on, the response handler is in charge of ending the connection and resuming
        // the continuation.
        billingClient.queryProductDetailsAsync(
            productList,
            ProductDetailsResponseHandler(billingClient, tiers, continuation, owner),
        )
    }

    /**
     * Resumes without ending the connection; isActive stops a second resume if the query has
     * already finished.
     */
    override fun onBillingServiceDisconnected() {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
