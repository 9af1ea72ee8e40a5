package normeno.keyboard

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import signin.GoogleSignIn
import unnamed.userLoginToken

/**
 * Signs the user in for the surveys and returns "login_success" to the survey screen. A
 * successful sign-in also makes the user's ID token the survey login token.
 */
class LoginForSurveyActivity : ComponentActivity() {

    private val failed = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        setContent {
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("Sign in to take part in surveys")
                Spacer(Modifier.height(16.dp))
                Button(onClick = ::signIn) { Text("Sign in with Google") }
                if (failed.value) {
                    Spacer(Modifier.height(12.dp))
                    Text("Sign-in failed. Please try again.")
                }
            }
        }
    }

    private fun signIn() {
        val user = GoogleSignIn.signIn()
        if (user == null) {
            failed.value = true
            return
        }
        userLoginToken = user.idToken
        setResult(RESULT_OK, Intent().putExtra("login_success", true))
        finish()
    }
}
