/*
 * Handles the result of a Google sign-in screen and the Firebase sign-in that follows it.
 * onActivityResult pulls the Google account's ID token from the returned intent and signs in to
 * Firebase with it, registering a fresh listener of this same class to receive onComplete. On
 * success, onComplete stores the user ID, logs an analytics event, refreshes the keyboard theme,
 * obtains a Firebase ID token and then calls the activity's success callback. Either stage can
 * report failure through the activity's failure callback.
 */
package app.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.android.inputmethod.keyboard.KeyboardLayoutSet
import com.android.inputmethod.keyboard.KeyboardViewManager
import app.ads.SubscriptionManager
import callbacks.SubscriptionCallback
import normeno.keyboard.StoreBaseActivity
import java.util.concurrent.Executors

class GoogleSignInListener(val activity: StoreBaseActivity) : OnCompleteListener<AuthResult> , ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        result.resultCode
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // getSignInResultFromIntent can return null, so a null result is treated the same
                // as an unsuccessful one.
                val task: GoogleSignInResult? = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                if(task?.isSuccess == true) {
                    val acct: GoogleSignInAccount? = task.signInAccount
                    val idToken: String? = acct?.idToken
                    val name: String? = acct?.displayName
                    val email: String? = acct?.email
                    // The Google ID token may be null here. The access token is passed as null
                    // because only the ID token is used.
                    val authCredential = GoogleAuthProvider.getCredential(idToken, null)
                    // This listener is tied to the activity's lifecycle, so Tasks drops it if the
                    // activity stops before sign-in finishes.
                    FirebaseAuth.getInstance().signInWithCredential(authCredential).addOnCompleteListener(
                        activity,
                        GoogleSignInListener(activity)
                    )
                    FirebaseAuth.getInstance().currentUser
                }
            }
        } else {
            // This runs only when the result code is not RESULT_OK. An OK result with no data or a
            // failed Google result reports nothing.
            activity.getSignInFailureCallback()?.onFailed()
        }
    }

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            val isEmailVerified = task.isSuccessful
            firebaseUser
            isEmailVerified
            // Saving the user ID runs on its own single thread. shutdown lets the queued task
            // finish and then ends that thread. A missing uid is sent as an empty string.
            val userIdExecutor = Executors.newSingleThreadExecutor()
            userIdExecutor.execute {
                SubscriptionManager.setUserID(FirebaseAuth.getInstance().currentUser?.uid.orEmpty())
            }
            userIdExecutor.shutdown()
            Bundle().apply {
                val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                firebaseAnalytics.logEvent("user_signed_in", Bundle())
            }
            KeyboardLayoutSet.onKeyboardThemeChanged()
            KeyboardViewManager.getInstance()?.apply {
                setShouldUpdateTheme(true)
            }
            activity.runOnUiThread {
                activity.updateKeyboardHolderBg(activity.getAppThemeBG())
            }

            // afterSignIn refreshes the user info shown by the activity, clears the stored sync
            // token and resets both epochs to 0, and only then calls the success callback.
            fun afterSignIn(){
                activity.updateUserInfo(tryingToSync = true, shouldLoadUserProfilePicture = true)
                activity.mSharedPrefs.apply {
                    syncSheetFirebaseIDToken = null
                    lastUpdateRemoteDictEpoch = 0L
                    lastUpdateUserStickEpoch = 0L
                }
                activity.signInSuccessCallback?.onSuccess()
            }
            // If no valid token is cached, a new one is requested first. Otherwise the cached
            // token goes straight to handleIdToken.
            if(activity.validFirebaseIdToken.isNullOrEmpty()){
                SubscriptionManager.getFirebaseUserToken(object : SubscriptionCallback{
                    override fun onSubscription(result: Int) {

                        // Token handling and the subscription check run on a background thread.
                        // The result code passed to onSubscription is not checked.
                        Thread{
                            activity.idToken = activity.firebaseIdToken
                            activity.handleIdToken(activity.idToken!!)
                            SubscriptionManager.getSubscription(activity, silently = true)

                        }.start()

                        // afterSignIn is called right after that thread starts and does not wait
                        // for it.
                        afterSignIn()
                    }
                })
               }else{
                activity.handleIdToken(activity.validFirebaseIdToken!!)
                afterSignIn()
            }
        } else {
            task.isSuccessful
            activity.getSignInFailureCallback()?.onFailed()
            Toast.makeText(activity, "Sign in failed!", Toast.LENGTH_SHORT).show()
        }
    }
}
