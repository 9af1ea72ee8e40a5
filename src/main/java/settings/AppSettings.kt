package settings

import androidx.preference.PreferenceManager
import normeno.keyboard.NormenoApp

/** Flags of the app's own screens, in the default SharedPreferences. */
object AppSettings {
    const val PREF_NOTIFICATION_PERMISSION_SHEET_SHOWN_IN_SETUP = "pref_notification_permission_sheet_shown_in_setup"

    /** Records that the keyboard setup offered the notification-permission sheet. */
    @JvmStatic
    fun setNotificationPermissionSheetShownInSetUp(shown: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(NormenoApp.instance).edit()
            .putBoolean(PREF_NOTIFICATION_PERMISSION_SHEET_SHOWN_IN_SETUP, shown).apply()
    }
}
