/*
 * Keeps a process-wide flag that enableTopicsObservation sets to true. The crash shield skips the
 * call once this object is marked crashing, and it reports any throwable instead of rethrowing it.
 */
package solvalia

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.atomic.AtomicBoolean

object SolvaLiaManager {

    private val TAG = SolvaLiaManager::class.java.toString()

    /**
     * The pool is created on first access only, and the lazy delegate then holds that one
     * instance.
     */
    private val executor by lazy(CachedExecutorProvider)

    private val observationEnabled = AtomicBoolean(false)

    @JvmStatic
    fun enableTopicsObservation() {
        if (CrashShieldHandler.isObjectCrashing(SolvaLiaManager::class.java)) {
            return
        }
        try {
            observationEnabled.set(true)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, SolvaLiaManager::class.java)
        }
    }
}
