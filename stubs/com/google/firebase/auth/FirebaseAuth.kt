// Stand-in for Firebase Auth (firebase-auth, not served here): nobody is signed in (currentUser and
// uid null) until a test's own call signs a user in: signInWithUid, or a Google sign-in through
// signin.GoogleSignIn whose account a test chose with signInAs. Token requests answer with real
// Play services Tasks, completed at once. It also plays the Auth backend's admin side, which the
// stand-in server uses in-process: each account's custom claims (setCustomUserClaims), carried by
// its ID tokens, and which user an ID token names (verifyIdToken). An ID token here is the Google
// ID token the user signed in with (the uid itself after signInWithUid).
package com.google.firebase.auth

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import signin.GoogleSignIn
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    /** The signed-in user, or null while nobody is signed in. */
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** The signed-in user's id, or null while nobody is signed in. */
    val uid: String? get() = currentUser?.uid

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val claims = ConcurrentHashMap<String, Map<String, Any>>()
    private val tokenUsers = ConcurrentHashMap<String, String>()

    /** As Firebase does, the listener also hears the current state once, on the main thread. */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        Handler(Looper.getMainLooper()).post { listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    /** Signs in with a Google credential: only the account signin.GoogleSignIn signed in with that ID token. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val account = GoogleSignIn.currentUser?.takeIf { it.idToken == credential.idToken }
            ?: return Tasks.forException(IllegalArgumentException("no Google account signed in with this ID token"))
        val user = FirebaseUser(account.uid, account.displayName, account.email, account.photoUrl?.let(Uri::parse), account.idToken)
        setUser(user)
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() = setUser(null)

    /** For tests: signs in the user with this id and no profile (null signs out). */
    fun signInWithUid(uid: String?) = setUser(uid?.let { FirebaseUser(it, null, null, null, it) })

    private fun setUser(user: FirebaseUser?) {
        user?.let { tokenUsers[it.idToken] = it.uid }
        currentUser = user
        val main = Handler(Looper.getMainLooper())
        listeners.forEach { listener -> main.post { listener.onAuthStateChanged(this) } }
    }

    // The Auth backend's admin side (the app's servers; here the stand-in server and tests)

    /** Sets the custom claims every later ID token of that user carries (null clears them). */
    fun setCustomUserClaims(uid: String, claims: Map<String, Any>?) {
        if (claims == null) this.claims.remove(uid) else this.claims[uid] = claims
    }

    /** The uid of the user this ID token was issued to, or null for a token this backend never issued. */
    fun verifyIdToken(idToken: String): String? = tokenUsers[idToken]

    internal fun claimsOf(uid: String): Map<String, Any> = claims[uid] ?: emptyMap()

    companion object {
        private val shared = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

class FirebaseUser internal constructor(
    val uid: String,
    val displayName: String?,
    val email: String?,
    val photoUrl: Uri?,
    internal val idToken: String,
) {
    /** The user's ID token with the custom claims the backend holds for the user now. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult(idToken, FirebaseAuth.getInstance().claimsOf(uid)))
}

class GetTokenResult(val token: String?, val claims: Map<String, Any>)

class AuthResult(val user: FirebaseUser?)

class AuthCredential internal constructor(internal val idToken: String?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential(idToken)
}
