package app.screens

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.GetTokenResult

/**
 * Passes the task result unchanged to the callback.
 */
internal class FunctionSuccessListener(
    private val callback: SubscriptionTokenCallback
) : OnSuccessListener<GetTokenResult> {
    public override fun onSuccess(
        result: GetTokenResult
    ) {
        callback.invoke(result)
    }
}
