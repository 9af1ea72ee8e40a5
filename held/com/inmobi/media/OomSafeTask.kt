/*
 * Runs work on a background thread, then on the main looper drops itself from its target's queue
 * in OomableExecutor.queues, keyed by target hashCode, and starts the next queued task, so queued
 * tasks for one target start in order. An OutOfMemoryError while starting one discards that
 * target's queue.
 */
package com.inmobi.media

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.Queue

abstract class OomSafeTask(target: Any) : Runnable {
    val TAG: String = "I1"
    /**
     * Weak, so a pending task keeps no target alive; once the target is collected, dequeueNext
     * does nothing.
     */
    val targetRef: WeakReference<Any> = WeakReference(target)
    val mainHandler = Handler(Looper.getMainLooper())

    final override fun run() {
        doWork()
        scheduleOnMain()
    }

    fun scheduleOnMain() {
        mainHandler.post { dequeueNext(this) }
    }


    abstract fun doWork()

    open fun onOutOfMemory() {
        Log.log(1, TAG, "Could not execute runnable due to OutOfMemory.")
        val target = targetRef.get()
        if (target != null) {
            val hashCode = target.hashCode()
            OomableExecutor.queues.remove(hashCode)
            OomableExecutor.queues.size()
        }
    }

    companion object {
        // Drops the finished task from its target's queue and starts the next queued one.
        @Suppress("UNCHECKED_CAST")
        private fun dequeueNext(safeTask: OomSafeTask) {
            val target = safeTask.targetRef.get()
            if (target != null) {
                val hashCode = target.hashCode()
                try {
                    val queue = OomableExecutor.queues[hashCode] as Queue<OomSafeTask>?
                    if (queue != null) {
                        // Removes the head, expected to be the task that just finished; peek
                        // leaves its successor queued until it too finishes.
                        queue.poll()
                        val next = queue.peek()
                        if (queue.size > 0 && next != null) {
                            try {
                                OomableExecutor.executor.execute(next)
                            } catch (e: OutOfMemoryError) {
                                next.onOutOfMemory()
                            }
                        }
                        // Drops the empty queue so no entry outlives pending work.
                        if (queue.size == 0) {
                            OomableExecutor.queues.remove(hashCode)
                        }
                    }
                } catch (e: Exception) {
                    Diagnostics.reporter.send(createEvent(e, "event"))
                }
            }
        }
    }
}
