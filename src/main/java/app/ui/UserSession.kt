package app.ui

import android.content.Context
import kotlinx.coroutines.coroutineScope
import model.DeleteAccountResponse
import retrofit2.Response

/** The signed-in user's session, kept in the app's preferences. */
class UserSession(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("user_session", Context.MODE_PRIVATE)

    /** The user's ID token for the app's servers (null when none was fetched). */
    var token: String?
        get() = prefs.getString("token", null)
        set(value) = prefs.edit().putString("token", value).apply()

    var syncSheetFirebaseIDToken: String?
        get() = prefs.getString("sync_sheet_firebase_id_token", null)
        set(value) = prefs.edit().putString("sync_sheet_firebase_id_token", value).apply()

    var lastUpdateRemoteDictEpoch: Long
        get() = prefs.getLong("last_update_remote_dict_epoch", 0L)
        set(value) = prefs.edit().putLong("last_update_remote_dict_epoch", value).apply()

    var lastUpdateUserStickEpoch: Long
        get() = prefs.getLong("last_update_user_stick_epoch", 0L)
        set(value) = prefs.edit().putLong("last_update_user_stick_epoch", value).apply()

    /** Deletes the user's account on the app's server. */
    suspend fun makeApiCall(): Response<DeleteAccountResponse> = coroutineScope {
        with(DeleteAccountCall(this@UserSession)) { invoke() }
    }
}
