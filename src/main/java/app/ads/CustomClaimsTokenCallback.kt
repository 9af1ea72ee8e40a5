package app.ads

import android.content.Context
import callbacks.CustomClaimsListener
import callbacks.SubscriptionCallback
import com.android.inputmethod.keyboard.RunnableActionHandler
import java.util.concurrent.Executors

class CustomClaimsTokenCallback(
    private val context: Context,
    private val callback: SubscriptionCallback?
) : CustomClaimsListener {

    /**
     * The token reaches the caller before the claims post starts. Each call creates its own
     * single-thread executor for the claims check.
     */
    override fun onGettingCustomClaims(uid: String?, token: String) {
        callback?.success(token)
        Executors.newSingleThreadExecutor().execute(
            RunnableActionHandler(uid, context, false, 5)
        )
    }
}
