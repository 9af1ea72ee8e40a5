package app.listeners

import callbacks.SubscriptionCallback
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Task listeners of the subscription code; kind selects the role: 24 and 26 hand a task's result
 * to target (a function of it), 25 tells target (a SubscriptionCallback, may be null) that the
 * task failed.
 */
class ClipActionListener(private val target: Any?, private val kind: Int) : OnSuccessListener<Any?>, OnFailureListener {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (kind) {
            24, 26 -> (target as (Any?) -> Any?).invoke(result)
        }
    }

    override fun onFailure(e: Exception) {
        when (kind) {
            25 -> (target as SubscriptionCallback?)?.failed()
        }
    }
}
