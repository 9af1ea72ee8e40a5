package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** One-line analytics events. */
object AnalyticsEvents {
    /** Logs an event with no parameters. */
    @JvmStatic
    fun logSimpleEvent(analytics: FirebaseAnalytics, name: String) {
        analytics.logEvent(name, null)
    }
}
