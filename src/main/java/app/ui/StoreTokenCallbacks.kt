package app.ui

import callbacks.SubscriptionCallback
import normeno.keyboard.R
import normeno.keyboard.StoreBaseActivity

/**
 * The ID-token fetch of ThemeDetailsFragment for a signed-in user with no fresh token: the token is
 * kept on the activity and the details load with it; a failed fetch says so on the activity.
 */
class ThemeDetailsTokenCallback(private val activity: StoreBaseActivity, private val fragment: ThemeDetailsFragment) : SubscriptionCallback {
    override fun success(token: String) {
        activity.validFirebaseIdToken = token
        if (fragment.isAdded) fragment.loadStoreItemDetails(token)
    }

    override fun failed() {
        activity.showSubscriptionStatusHelpingText(activity.resources.getString(R.string.error_getting_token), true)
    }
}

/** The same fetch for SubscriptionDetailsFragment: with the token kept, its fetch runs again and loads. */
class FirebaseUserTokenCallback(private val activity: StoreBaseActivity, private val fragment: SubscriptionDetailsFragment) : SubscriptionCallback {
    override fun success(token: String) {
        activity.validFirebaseIdToken = token
        if (fragment.isAdded) fragment.getUserIdTokenAndFetchData()
    }

    override fun failed() {
        activity.showSubscriptionStatusHelpingText(activity.resources.getString(R.string.error_getting_token), true)
    }
}
