package billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.inputmethod.latin.settings.AiSettingsCache

/**
 * Buys the AI subscription ("ai_pro") on Google Play: connects the billing client, launches the
 * purchase flow for the chosen offer and, once Play reports the purchase as made, saves the
 * subscription (pref_ai_gplay_subscribed, read by SubscriptionChecker). When billing can't connect
 * (no Play Store) nothing is bought.
 */
class SubscriptionPurchaseFlow(private val activity: Activity) {
    private val client: BillingClient = BillingClient.newBuilder(activity)
        .setListener { result, purchases -> onPurchases(result, purchases) }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /** Looks up ai_pro, then buys its offer tagged [offerTag] (the tier's product id). */
    fun start(offerTag: String) {
        connect {
            val params = QueryProductDetailsParams.newBuilder().setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_ID)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            ).build()
            client.queryProductDetailsAsync(params) { result, details ->
                val product = details.firstOrNull()
                val offer = product?.subscriptionOfferDetails?.firstOrNull { offerTag in it.offerTags }
                if (result.responseCode == BillingClient.BillingResponseCode.OK && product != null && offer != null) {
                    launch(product, offer.offerToken)
                } else {
                    client.endConnection()
                }
            }
        }
    }

    /** Buys with product details and an offer token found before (SpinViewModel's cache). */
    fun startWithCachedDetails(details: ProductDetails, offerToken: String?) {
        connect { launch(details, offerToken) }
    }

    private fun connect(onReady: () -> Unit) {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) onReady() else client.endConnection()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun launch(details: ProductDetails, offerToken: String?) {
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        if (offerToken != null) product.setOfferToken(offerToken)
        client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build())
    }

    private fun onPurchases(result: BillingResult, purchases: List<Purchase>?) {
        val bought = result.responseCode == BillingClient.BillingResponseCode.OK &&
            purchases.orEmpty().any { PRODUCT_ID in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (bought) AiSettingsCache.setsBooleanIntoPref(activity, "pref_ai_gplay_subscribed", true)
        client.endConnection()
    }

    companion object {
        const val PRODUCT_ID = "ai_pro"
    }
}
