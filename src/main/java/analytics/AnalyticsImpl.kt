/*
 * Forwards events to Firebase Analytics, turning each parameter value into a string with toString
 * and dropping the event while the app context is unset.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import normeno.survey.MainActivity

/**
 * Sends events to Firebase Analytics, parameters as strings.
 */
class AnalyticsImpl : Analytics {
    override fun logEvent(name: String, params: Map<String, Any?>) {
        val context = MainActivity.appContext ?: return
        val bundle = Bundle()
        params.forEach { (key, value) -> bundle.putString(key, value?.toString()) }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }
}
