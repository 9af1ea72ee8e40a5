// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here): recorded exceptions are
// kept in memory, in the order recorded, and never leave the device.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        synchronized(recorded) { recorded += throwable }
    }

    companion object {
        private val shared = FirebaseCrashlytics()

        /** Every exception recorded so far. */
        @JvmStatic
        val recorded = mutableListOf<Throwable>()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
