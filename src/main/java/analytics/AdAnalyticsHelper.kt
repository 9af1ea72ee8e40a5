package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** Logs events that carry no parameters. */
object AdAnalyticsHelper {
    @JvmStatic
    fun logEvent(firebaseAnalytics: FirebaseAnalytics, eventName: String) {
        firebaseAnalytics.logEvent(eventName, null)
    }
}
