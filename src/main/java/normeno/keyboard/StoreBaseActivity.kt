package normeno.keyboard

import android.widget.Toast

/** The store's screens: they keep the signed-in user's Firebase ID token for the store's calls. */
open class StoreBaseActivity : BillingBaseActivity() {
    /** The signed-in user's ID token, or null until one is fetched. */
    var validFirebaseIdToken: String? = null

    /** Tells the user about the subscription or token state; long for errors. */
    fun showSubscriptionStatusHelpingText(text: String, isError: Boolean) {
        Toast.makeText(this, text, if (isError) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
