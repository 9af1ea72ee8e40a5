package normeno.keyboard.composeUi

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.compose.nav.CustomTheme
import app.compose.nav.MainScaffold
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import normeno.keyboard.KeyboardSettings

/**
 * The launcher activity. Its content is the Compose shell [MainScaffold]. An AppCompatActivity
 * (so a FragmentActivity), as the shell's fragment hosts, the theme details fragments and the tutorial's pages need one,
 * and the details fragments open their sheets on an AppCompatActivity. As the app's settings
 * (KeyboardSettings) it also starts sign-ins and keeps the user's ID token for the profile.
 *
 * Each navigateTo* flag asks the shell to open a screen once: the shell navigates when it turns
 * true and clears it again (the layout-switch flag is handed to the home screen as it stands: it
 * shows the layout sheet there until the sheet is closed).
 */
class MainActivity : KeyboardSettings() {
    val navigateToAISubs = MutableStateFlow(false)
    val navigateToClipboard = MutableStateFlow(false)
    val navigateToThemeChooser = MutableStateFlow(false)
    val navigateToSpinWheel = MutableStateFlow(false)
    val navigateToLayoutSwitch = MutableStateFlow(false)
    val navigateToTutorial = MutableStateFlow(false)

    /** The custom theme editor to open (a new theme or one to edit); the shell clears it again. */
    internal val navigateToCustomTheme = MutableStateFlow<CustomTheme?>(null)

    /** Set by the shell while it is composed; gets every activity result. */
    var handleActivityResult: ((Int, Int, Intent?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MainScaffold() }
    }

    /** Brought back by a screen that signed out (Delete account): the token kept here was that user's. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (FirebaseAuth.getInstance().currentUser == null) userIdToken = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult?.invoke(requestCode, resultCode, data)
    }
}
