package normeno.keyboard.composeUi

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import app.compose.nav.MainScaffold
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The launcher activity. Its content is the Compose shell [MainScaffold]. A FragmentActivity, as
 * the shell's fragment hosts and the theme details fragments need one.
 *
 * Each navigateTo* flag asks the shell to open a screen once: the shell navigates when it turns
 * true and clears it again (the layout-switch flag is handed to the home screen as it stands: it
 * shows the layout sheet there until the sheet is closed).
 */
class MainActivity : FragmentActivity() {
    val navigateToAISubs = MutableStateFlow(false)
    val navigateToClipboard = MutableStateFlow(false)
    val navigateToThemeChooser = MutableStateFlow(false)
    val navigateToSpinWheel = MutableStateFlow(false)
    val navigateToLayoutSwitch = MutableStateFlow(false)
    val navigateToTutorial = MutableStateFlow(false)

    /** Set by the shell while it is composed; gets every activity result. */
    var handleActivityResult: ((Int, Int, Intent?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MainScaffold() }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult?.invoke(requestCode, resultCode, data)
    }
}
