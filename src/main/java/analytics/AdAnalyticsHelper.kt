package analytics

import com.google.firebase.analytics.FirebaseAnalytics

object AdAnalyticsHelper {
    /** Logs an event without parameters. */
    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics, name: String) {
        analytics.logEvent(name, null)
    }
}
