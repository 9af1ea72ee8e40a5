package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AdAnalyticsHelper {
    /** Logs an event without parameters. */
    @JvmStatic
    fun logEvent(analytics: FirebaseAnalytics, name: String) {
        analytics.logEvent(name, null)
    }

    /** Logs that an AdMob unit had no ad to show (ThemeHelper.sendAdmobAdNoFillEvent). */
    @JvmStatic
    fun logAdNoFillEvent(analytics: FirebaseAnalytics, adUnitId: String?) {
        analytics.logEvent("admob_no_fill", Bundle().apply { putString("ad_unit_id", adUnitId) })
    }
}
