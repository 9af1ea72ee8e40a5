package changelog

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/** Sends the app's analytics events, each with at most one parameter. */
object AnalyticsLogger {
    @JvmStatic
    @JvmOverloads
    fun logEvent(name: String, key: String? = null, value: String? = null) {
        val params = Bundle()
        if (key != null) params.putString(key, value)
        Firebase.analytics.logEvent(name, params)
    }
}
