package crash

import android.util.Log

/** Records exceptions the app caught but wants to know about; here they go to the log. */
class CrashReporter private constructor() {
    fun recordException(throwable: Throwable) {
        Log.e("CrashReporter", "recorded", throwable)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
