package analytics

import com.google.firebase.analytics.FirebaseAnalytics

object AdAnalyticsHelper {
    /** Logs an event with no parameters. */
    @JvmStatic
    fun logEvent(firebaseAnalytics: FirebaseAnalytics, eventName: String) {
        firebaseAnalytics.logEvent(eventName, null)
    }
}
