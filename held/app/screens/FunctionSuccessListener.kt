package app.screens

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Passes the task result, which may be null, unchanged to the callback.
 */
public class FunctionSuccessListener(
    private val callback: SubscriptionTokenCallback
) : OnSuccessListener<Any?> {
    public override fun onSuccess(
        result: Any?
    ) {
        callback.invoke(result)
    }
}
