package app.screens

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

/** Purchases listener of the client that only looks up prices: it buys nothing, so it ignores updates. */
object NoOpPurchasesListener : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {}
}
