package normeno.keyboard

import android.widget.Toast
import app.ui.StickerDetailsFragment
import app.ui.SubscriptionDetailsFragment
import app.ui.TaskRunnable
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import host.HostActivity
import java.util.concurrent.Executors

/**
 * Buys store items on Google Play. A purchase that can't be made (billing unavailable, no product,
 * cancelled) puts the details page's button back to "Buy now" and says why.
 */
open class BillingBaseActivity : HostActivity(), PurchasesUpdatedListener {
    var isSubscription = false
    var productId: String? = null
    private var billingClient: BillingClient? = null

    fun launchPurchase(productId: String, isSubscription: Boolean) {
        this.productId = productId
        this.isSubscription = isSubscription
        (supportFragmentManager.findFragmentByTag("StickerDetailsFragment") as? StickerDetailsFragment)?.makeBuyNowStatusAsProcessing()
        (supportFragmentManager.findFragmentByTag(SubscriptionDetailsFragment.TAG) as? SubscriptionDetailsFragment)?.makeBuyNowStatusAsProcessing()
        val client = BillingClient.newBuilder(this).setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    runOnUiThread { purchaseNotMade(billingResult.debugMessage) }
                    return
                }
                val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                    .setProductType(if (isSubscription) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP).build()
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { result, details ->
                    val flow = details.firstOrNull()?.let {
                        BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(it).build())).build()
                    }
                    val launched = flow?.let { client.launchBillingFlow(this@BillingBaseActivity, it) }
                    if (launched?.responseCode != BillingClient.BillingResponseCode.OK) {
                        runOnUiThread { purchaseNotMade((launched ?: result).debugMessage) }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                runOnUiThread { purchaseNotMade(null) }
            }
        })
    }

    /** A bought item waits in the pending-consume table until the server has it. */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            val executor = Executors.newSingleThreadExecutor()
            purchases.forEach { executor.execute(TaskRunnable(3, this, it)) }
            executor.shutdown()
        } else {
            runOnUiThread { purchaseNotMade(billingResult.debugMessage) }
        }
    }

    private fun purchaseNotMade(reason: String?) {
        billingClient?.endConnection()
        (supportFragmentManager.findFragmentByTag("StickerDetailsFragment") as? StickerDetailsFragment)?.let {
            it.makeBuyNowStatusReset()
            it.makeGiftProcessingReset()
        }
        (supportFragmentManager.findFragmentByTag(SubscriptionDetailsFragment.TAG) as? SubscriptionDetailsFragment)?.let {
            it.makeBuyNowStatusReset()
            it.makeGiftProcessingReset()
        }
        Toast.makeText(this, getString(R.string.purchase_not_completed) + (reason?.let { " $it" } ?: ""), Toast.LENGTH_SHORT).show()
    }
}
