/*
 * Starts the given intent once a token request finishes. On failure the intent is started
 * unchanged; on success the token and its fetch time are first stored on the activity.
 */
package app.ui.components

import android.content.Intent
import callbacks.SubscriptionCallback
import normeno.keyboard.KeyboardSettings

class UserTokenCallback(val activity: KeyboardSettings, val intent: Intent) : SubscriptionCallback {
    override fun failed() {
        activity.startActivity(intent)
    }

    override fun success(token: String) {
        activity.userIdToken = token
        activity.setLastTokenFetchedTime(System.currentTimeMillis())
        // The extra is read back from activity.userIdToken, so it carries the token assigned two
        // lines earlier.
        intent.putExtra("param_user_token", activity.userIdToken)
        activity.startActivity(intent) // Start activity if success
    }
}
