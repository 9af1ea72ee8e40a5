// Stand-in for Play Feature Delivery's split install API (com.google.android.play:feature-delivery).
// The real library (2.1.0) is served and runs under Robolectric, but every install there fails with
// PLAY_STORE_NOT_FOUND (-14): no Play Store delivers modules here. This one delivers the modules of
// this app's bundle (MODULES), whose code is already on the class path (the offline translation
// module's stand-in: stubs/normeno/keyboard/offlinetranslation/): a session goes PENDING ->
// DOWNLOADING -> INSTALLED through the listeners on the main thread, and the module stays installed
// (kept in the app's preferences). Other modules fail with MODULE_UNAVAILABLE.
package com.google.android.play.core.splitinstall

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

interface SplitInstallManager {
    fun registerListener(listener: SplitInstallStateUpdatedListener)
    fun unregisterListener(listener: SplitInstallStateUpdatedListener)

    /** Succeeds with the new session's id (0 when all modules are installed already). */
    fun startInstall(request: SplitInstallRequest): Task<Int>
    val installedModules: Set<String>
}

fun interface SplitInstallStateUpdatedListener {
    fun onStateUpdate(state: SplitInstallSessionState)
}

class SplitInstallSessionState(
    private val sessionId: Int, private val status: Int, private val errorCode: Int, private val moduleNames: List<String>
) {
    fun sessionId() = sessionId
    fun status() = status
    fun errorCode() = errorCode
    fun moduleNames() = moduleNames
}

class SplitInstallRequest private constructor(val moduleNames: List<String>) {
    class Builder internal constructor() {
        private val modules = mutableListOf<String>()
        fun addModule(moduleName: String) = apply { modules += moduleName }
        fun build() = SplitInstallRequest(modules.toList())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class SplitInstallException(val errorCode: Int) : Exception("Split Install Error($errorCode)")

object SplitInstallManagerFactory {
    private var manager: StandInSplitInstallManager? = null

    @JvmStatic
    @Synchronized
    fun create(context: Context): SplitInstallManager =
        manager?.takeIf { it.context == context.applicationContext }
            ?: StandInSplitInstallManager(context.applicationContext).also { manager = it }
}

private class StandInSplitInstallManager(val context: Context) : SplitInstallManager {
    private val prefs = context.getSharedPreferences("split_install_standin", Context.MODE_PRIVATE)
    private val listeners = mutableSetOf<SplitInstallStateUpdatedListener>()
    private val main = Handler(Looper.getMainLooper())
    private var lastSessionId = 0

    override fun registerListener(listener: SplitInstallStateUpdatedListener) {
        synchronized(listeners) { listeners += listener }
    }

    override fun unregisterListener(listener: SplitInstallStateUpdatedListener) {
        synchronized(listeners) { listeners -= listener }
    }

    override val installedModules: Set<String>
        get() = prefs.getStringSet("installed", emptySet())!!.toSet()

    override fun startInstall(request: SplitInstallRequest): Task<Int> {
        val modules = request.moduleNames
        if (!MODULES.containsAll(modules)) return Tasks.forException(SplitInstallException(SplitInstallErrorCode.MODULE_UNAVAILABLE))
        if (installedModules.containsAll(modules)) return Tasks.forResult(0)
        val sessionId = synchronized(this) { ++lastSessionId }
        // The steps come after the task's own listeners (posted on the main thread) have run.
        main.postDelayed({ update(sessionId, SplitInstallSessionStatus.PENDING, modules) }, STEP_MS)
        main.postDelayed({ update(sessionId, SplitInstallSessionStatus.DOWNLOADING, modules) }, 2 * STEP_MS)
        main.postDelayed({
            prefs.edit().putStringSet("installed", installedModules + modules).commit()
            update(sessionId, SplitInstallSessionStatus.INSTALLED, modules)
        }, 3 * STEP_MS)
        return Tasks.forResult(sessionId)
    }

    private fun update(sessionId: Int, status: Int, modules: List<String>) {
        val state = SplitInstallSessionState(sessionId, status, SplitInstallErrorCode.NO_ERROR, modules)
        synchronized(listeners) { listeners.toList() }.forEach { it.onStateUpdate(state) }
    }
}

/** The dynamic feature modules of this app's bundle. */
private val MODULES = setOf("Offlinetranslation")
private const val STEP_MS = 100L
