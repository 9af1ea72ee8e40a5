// Stands in for Google sign-in with Firebase Auth (play-services-auth and firebase-auth are not
// served here). There is no Google account on this machine: signing in gives no user until a
// test's own call to signInAs sets one; that user then stays signed in until signOut.
package signin

/** A signed-in user and the ID token the app sends to its servers. */
data class SignedInUser(val uid: String, val email: String?, val displayName: String?, val idToken: String)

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

    fun signOut() {
        currentUser = null
    }

    /** For tests: the account the next sign-in gives. */
    fun signInAs(user: SignedInUser?) {
        account = user
    }
}
