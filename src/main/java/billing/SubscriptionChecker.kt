package billing

import android.content.Context
import com.android.inputmethod.latin.settings.AiSettingsCache

/** Whether the user holds the AI subscription bought on Google Play, as last saved. */
object SubscriptionChecker {
    @JvmStatic
    fun isAIGooglePlaySubscribed(context: Context): Boolean =
        AiSettingsCache.getsBooleanFromPref(context, "pref_ai_gplay_subscribed", false)
}
