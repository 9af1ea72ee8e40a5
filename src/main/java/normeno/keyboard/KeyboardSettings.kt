package normeno.keyboard

import app.ui.GoogleSignInListener
import app.ui.ProfileCallback
import signin.GoogleSignIn

/** The app's settings screens (AppCompat, through StoreBaseActivity): they can start a Google sign-in. */
open class KeyboardSettings : StoreBaseActivity() {
    /**
     * Starts a Google sign-in and tells the callback: loadingStart now, then onComplete once the
     * user is signed in with Firebase, or onFailed.
     */
    fun doTaskOnSignInClicked(callback: ProfileCallback) {
        signInSuccessCallback = StoreBaseActivity.SignInSuccessCallback { callback.onComplete() }
        setSignInFailureCallback { callback.onFailed() }
        callback.loadingStart()
        // The sign-in stand-in answers at once, as Google's sign-in activity would answer.
        GoogleSignInListener(this).onActivityResult(GoogleSignIn.signInForResult())
    }
}
