package normeno.keyboard

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.UserSession
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth

/**
 * An activity of the store's screens: it keeps the signed-in user's Firebase ID token for the
 * store's and the app's calls, the user's session, and the sign-in callbacks of a sign-in it started.
 */
open class StoreBaseActivity : BillingBaseActivity() {
    fun interface SignInSuccessCallback {
        fun onSuccess()
    }

    fun interface SignInFailureCallback {
        fun onFailed()
    }

    /** The last ID token fetched for the signed-in user, and when (ms). */
    var userIdToken: String? = null
    private var lastTokenFetchedTime = 0L

    /** The ID token handed to handleIdToken last. */
    var idToken: String? = null

    lateinit var mSharedPrefs: UserSession

    var signInSuccessCallback: SignInSuccessCallback? = null
    private var signInFailureCallback: SignInFailureCallback? = null

    fun getSignInFailureCallback(): SignInFailureCallback? = signInFailureCallback

    fun setSignInFailureCallback(callback: SignInFailureCallback?) {
        signInFailureCallback = callback
    }

    fun setLastTokenFetchedTime(time: Long) {
        lastTokenFetchedTime = time
    }

    /**
     * The last fetched ID token while it is fresh (Firebase ID tokens last an hour), else null;
     * setting it keeps a token fetched now.
     */
    var validFirebaseIdToken: String?
        get() = userIdToken?.takeIf { System.currentTimeMillis() - lastTokenFetchedTime < TOKEN_LIFETIME_MS }
        set(value) {
            userIdToken = value
            setLastTokenFetchedTime(System.currentTimeMillis())
        }

    /** The signed-in user's ID token from Firebase (null when signed out). Blocks: call it off the main thread. */
    val firebaseIdToken: String?
        get() = FirebaseAuth.getInstance().currentUser?.let { user ->
            try {
                Tasks.await(user.getIdToken(false)).token
            } catch (e: Exception) {
                null
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSharedPrefs = UserSession(this)
        // A user signed in from an earlier visit gets a fresh token at once.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnSuccessListener(this) { result ->
            result.token?.let { handleIdToken(it) }
        }
    }

    /** Keeps a fresh ID token: for this activity, the user's session and the keyboard. */
    fun handleIdToken(token: String) {
        idToken = token
        userIdToken = token
        setLastTokenFetchedTime(System.currentTimeMillis())
        mSharedPrefs.token = token
        KeyboardViewManager.getInstance().getmLatinIME()?.apply {
            setUserIdToken(token)
            setLastTokenFetchedTime(System.currentTimeMillis())
        }
    }

    /** Takes the signed-in user's profile anew: hides the login entry while someone is signed in. */
    fun updateUserInfo(tryingToSync: Boolean, shouldLoadUserProfilePicture: Boolean) {
        userInfo = FirebaseAuth.getInstance().currentUser
        userInfoFetchedAt = if (userInfo != null) System.currentTimeMillis() else 0L
        loginView?.visibility = if (userInfo != null) View.GONE else View.VISIBLE
    }

    /** Tells the user about the subscription or token state; long for errors. */
    fun showSubscriptionStatusHelpingText(text: String, isError: Boolean) {
        Toast.makeText(this, text, if (isError) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    /** The background the keyboard preview of this screen takes from the app's theme (0: none). */
    open fun getAppThemeBG(): Int = 0

    /** Screens showing a keyboard preview set its background here. */
    open fun updateKeyboardHolderBg(background: Int) {}

    companion object {
        const val TOKEN_LIFETIME_MS = 60 * 60 * 1000L
    }
}
