package app.ads

import android.content.Context
import callbacks.CustomClaimsListener
import callbacks.SubscriptionCallback
import com.facebook.PostClaimsTask
import java.util.concurrent.Executors

class CustomClaimsTokenCallback(
    private val context: Context,
    private val callback: SubscriptionCallback?
) : CustomClaimsListener {

    /**
     * The token reaches the caller before the claims post starts. Each call creates its own
     * single-thread executor for PostClaimsTask.
     */
    override fun onGettingCustomClaims(uid: String?, token: String) {
        callback?.success(token)
        Executors.newSingleThreadExecutor().execute(
            PostClaimsTask(uid, context)
        )
    }
}
