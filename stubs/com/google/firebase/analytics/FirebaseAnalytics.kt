// Stand-in for Firebase Analytics (firebase-analytics, not served here): events are kept in memory,
// in the order logged, and never leave the device.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    /** One logged event: its name and parameters. */
    data class Event(val name: String, val params: Bundle?)

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events += Event(name, params) }
    }

    companion object {
        internal val shared = FirebaseAnalytics()

        /** Every event logged so far. */
        @JvmStatic
        val events = mutableListOf<Event>()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.shared
