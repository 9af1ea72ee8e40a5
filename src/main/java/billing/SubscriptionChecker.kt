package billing

import android.content.Context
import app.ads.SubscriptionManager
import com.android.inputmethod.latin.settings.AiSettingsCache

/** The subscription state the app has saved (also imported as subscription. and jt.SubscriptionChecker). */
object SubscriptionChecker {
    /** Whether the AI subscription was valid when the account's token was last read. */
    @JvmStatic
    fun isAIGooglePlaySubscribed(context: Context): Boolean =
        AiSettingsCache.getsBooleanFromPref(context, "pref_ai_gplay_subscribed", false)

    /** Saves the subscription status the custom claims give, against the server's time. */
    @JvmStatic
    fun checkAndSaveSubscriptionValidityFromCustomClaim(customClaims: String?, context: Context?, isFromLoggedInUserCall: Boolean) =
        SubscriptionManager.checkAndSaveSubscriptionValidityFromCustomClaim(customClaims, context, isFromLoggedInUserCall)
}
