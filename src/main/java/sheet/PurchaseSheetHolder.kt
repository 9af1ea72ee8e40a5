package sheet

import host.HostActivity
import normeno.keyboard.BillingBaseActivity

/**
 * The purchase sheet: buys an item (type "sticker", "theme" or "subscription") with its Google Play
 * product. giftable, price and the last flag are what the sheet shows; the purchase goes through the
 * host's billing.
 */
object PurchaseSheetHolder {
    @JvmStatic
    fun show(activity: HostActivity, giftable: Boolean, type: String, id: String, productId: String, price: Int, isGift: Boolean) {
        (activity as? BillingBaseActivity)?.launchPurchase(productId, type == "subscription")
    }
}
