/*
 * On receiving custom claims, runs a RunnableActionHandler with the uid and the first-run flag on
 * a new single-thread executor. It then marks registration complete and removes the device-limit
 * key in AiSettingsCache preferences.
 */
package app.ads

import android.content.Context
import callbacks.CustomClaimsListener
import com.android.inputmethod.keyboard.RunnableActionHandler
import com.android.inputmethod.latin.settings.AiSettingsCache
import java.util.concurrent.Executors

class RegistrationClaimsCallback(
    private val context: Context,
    private val isFirstRunThemeSet: Boolean
) : CustomClaimsListener {

    override fun onGettingCustomClaims(uid: String?, token: String) {
        Executors.newSingleThreadExecutor().execute(
            RunnableActionHandler(uid, context, isFirstRunThemeSet, 5)
        )
        AiSettingsCache.setsBooleanIntoPref(context, "logged_in_user_registration_complete", true)
        AiSettingsCache.removeAKey(context, "device_limit_happened")
    }
}
