/*
 * Handles the outcome of a subscription API call. A "too-many-devices" error parses jsonData,
 * saves it through SubscriptionManager with 3 and sets both registration-complete and device-limit
 * flags. It shows the sheet only when showWarningSheet and error.showWarning are both true. Any
 * other error, a null error and fail do nothing. success requests custom claims through a
 * RegistrationClaimsCallback, passing showWarningSheet as isFirstRunThemeSet.
 */
package app.ads

import android.content.Context
import callbacks.ApiCallback
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.gson.Gson
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.EachSubscriptionUniqueIdsWithTime

class SubscriptionErrorCallback(
    private val context: Context,
    private val jsonData: String,
    private val showWarningSheet: Boolean
) : ApiCallback {

    override fun error(error: ApiGenericError?) {
        if (error != null) {
            if ("too-many-devices" == error.error) {
                val subscriptionData = Gson().fromJson(
                    jsonData, EachSubscriptionUniqueIdsWithTime::class.java
                )!!
                SubscriptionManager.saveSubscriptionDataToDatabaseAndUpdateVariables(
                    context, subscriptionData, 3, showWarningSheet
                )
                if (showWarningSheet && error.showWarning) {
                    SubscriptionManager.showDeviceLimitBottomSheet(context)
                }
                AiSettingsCache.setsBooleanIntoPref(context, "logged_in_user_registration_complete", true)
                AiSettingsCache.setsBooleanIntoPref(context, "device_limit_happened", true)
            }
        }
    }

    override fun success() {
        val customClaimsCallback =
            RegistrationClaimsCallback(context, showWarningSheet)

        SubscriptionManager.getUserCustomClaimsAndToken(customClaimsCallback)
    }

    override fun fail() {
    }
}
