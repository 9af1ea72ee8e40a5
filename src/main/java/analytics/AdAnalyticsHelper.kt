package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AdAnalyticsHelper {
    /** Logs an event with no parameters. */
    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics, name: String) {
        analytics.logEvent(name, Bundle())
    }
}
