// Stands in for Google sign-in with Firebase Auth (play-services-auth and firebase-auth are not
// served here). There is no Google account on this machine: signing in gives no user until a
// test's own call to signInAs sets one; that user then stays signed in until signOut.
package signin

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult

/** A signed-in user and the ID token the app sends to its servers. */
data class SignedInUser(val uid: String, val email: String?, val displayName: String?, val idToken: String, val photoUrl: String? = null)

object GoogleSignIn {
    @Volatile
    var currentUser: SignedInUser? = null
        private set

    // The account a test chose for the next sign-in.
    @Volatile
    private var account: SignedInUser? = null

    /** Runs the sign-in flow: the chosen account, or null (sign-in failed or cancelled). */
    fun signIn(): SignedInUser? {
        currentUser = account
        return currentUser
    }

    /**
     * Runs the sign-in flow and answers as Google's sign-in activity does: RESULT_OK with the
     * account in the data (read back by Auth.GoogleSignInApi), or RESULT_CANCELED.
     */
    fun signInForResult(): ActivityResult {
        val user = signIn() ?: return ActivityResult(Activity.RESULT_CANCELED, null)
        return ActivityResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ACCOUNT, arrayOf(user.uid, user.email, user.displayName, user.idToken, user.photoUrl)))
    }

    fun signOut() {
        currentUser = null
    }

    /** For tests: the account the next sign-in gives. */
    fun signInAs(user: SignedInUser?) {
        account = user
    }

    internal const val EXTRA_ACCOUNT = "signin.account"
}
