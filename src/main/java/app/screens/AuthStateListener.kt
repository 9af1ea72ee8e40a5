/*
 * Copies Firebase sign-in changes into Compose state. Each callback replaces the user info, which
 * becomes null when signed out. While a user is signed in, the listener also sets the sign-in and
 * visibility flags to false.
 */
package app.screens

import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth

class AuthStateListener(
    private val userState: MutableState<UserInfo?>,
    private val signInState: MutableState<Boolean>,
    private val visibilityState: MutableState<Boolean>
) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        val currentUser = auth.currentUser
        userState.value = currentUser?.let {
            UserInfo(
                name = it.displayName,
                email = it.email,
                photoUrl = it.photoUrl
            )
        }
        // After a sign-out, both flags keep their previous values.
        if (auth.currentUser != null) {
            signInState.value = false
            visibilityState.value = false
        }
    }
}
