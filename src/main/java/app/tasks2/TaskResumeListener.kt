/*
 * Adapts a Play services Task to a coroutine: as the task's completion listener it resumes the
 * held continuation with the result, resumes it with the failure, or cancels it.
 */
package app.tasks2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * A Task.OnCompleteListener implementation.
 * The task's result, exception or cancellation is sent to [continuation].
 */
class TaskResumeListener(@JvmField val continuation: CancellableContinuation<Any?>) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        val ex = task.exception
        if (ex != null) {
            continuation.resumeWithException(ex)
        } else {
            if (task.isCanceled) {
                continuation.cancel()
            } else {
                // Reached only with no exception and no cancellation, the cases in which reading
                // result would throw.
                continuation.resume(task.result)
            }
        }
    }
}
