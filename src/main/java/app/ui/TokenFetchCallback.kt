/*
 * Stores a fetched subscription token in KeyboardSettings with the current time as its fetch time;
 * failure changes nothing.
 */
package app.ui

import callbacks.SubscriptionCallback
import normeno.keyboard.KeyboardSettings

class TokenFetchCallback(private val st: KeyboardSettings) : SubscriptionCallback {
    override fun success(token: String) {
        st.userIdToken = token
        st.setLastTokenFetchedTime(System.currentTimeMillis())
    }

    override fun failed() {
    }
}
