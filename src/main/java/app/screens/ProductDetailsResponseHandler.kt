/*
 * Reads the subscription's product details and picks the cheapest tagged offer for each tier. It
 * writes that offer's display price and period into the tier and caches the offer token on the
 * owner, keyed by tier product id. Tiers are changed in place, so the resumed coroutine sees the
 * updated prices.
 */
package app.screens

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProductDetails
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import normeno.keyboard.model.AITierData

class ProductDetailsResponseHandler(
    val billingClient: BillingClient,
    val tiers: ArrayList<AITierData>,
    val continuation: CancellableContinuation<Unit>,
    val owner: SpinViewModel,
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        queryResult: BillingResult,
        productDetailsList: List<ProductDetails>,
    ) {
        if (queryResult.responseCode == BillingClient.BillingResponseCode.OK) {
            val productDetails = productDetailsList.firstOrNull()
            if (productDetails != null) {
                // Only the first returned product is used; it is stored in the owner's
                // billingClient property.
                owner.billingClient = productDetails
                tiers.forEach { tier ->
                    val tierProductId = tier.productId
                    if (!tierProductId.isNullOrEmpty()) {
                        // Cheapest offer tagged with this tier's product id
                        val bestOffer = productDetails.subscriptionOfferDetails?.filter {
                            // A tier matches an offer when its product id appears among the
                            // offer's tags. Offers are ranked by their lowest phase price, so
                            // phases [0, 9990000] micros rank 0 and beat [4990000].
                            tier.productId in it.offerTags
                        }?.minByOrNull { offer ->
                            offer.pricingPhases.pricingPhaseList.minOf { it.priceAmountMicros }
                        }
                        if (bestOffer != null) {
                            val phaseList = bestOffer.pricingPhases.pricingPhaseList
                            // Shows the first paid phase: phases of 0 and then 4990000 micros
                            // display the second. If every phase is free, the first phase is used.
                            val phaseToShow = phaseList.firstOrNull { it.priceAmountMicros > 0L } ?: phaseList.firstOrNull()
                            if (phaseToShow != null) {
                                tier.formattedPrice = phaseToShow.formattedPrice
                                tier.billingPeriod = phaseToShow.billingPeriod
                            }
                            owner.cachedOfferTokens[tier.productId] = bestOffer.offerToken // <--- CACHE IT
                        }
                    }
                }
            }
        } else {
            queryResult.debugMessage
        }
        // Reached on success, failure and empty results alike, so the connection is closed before
        // the waiting coroutine resumes.
        billingClient.endConnection()
        if (continuation.isActive) continuation.resume(Unit)
    }
}
