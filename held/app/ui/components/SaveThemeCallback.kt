/*
 * Acts as one (Any?) -> Any? callback whose behavior kind picks: 0 passes the String argument and
 * two false flags to the save-theme sheet setters, 1 stores a ClipItem in valueState and raises a
 * flag, and any other kind registers an AuthStateListener with FirebaseAuth and returns an
 * AuthListenerDisposable around it.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import app.clipboard.ClipItem
import app.screens.AuthListenerDisposable
import app.screens.AuthStateListener
import app.screens.setFlagState
import com.google.firebase.auth.FirebaseAuth

// Shared callback of the save-theme sheet; kind selects which handler runs.
class SaveThemeCallback(
    private val valueState: MutableState<Any?>,
    private val showDialog: MutableState<Boolean>,
    private val showLoginPrompt: MutableState<Boolean>,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            setSaveThemeSheetInput(valueState, arg as String)
            setSaveThemeSheetDialogShown(showDialog, false)
            setSaveThemeSheetLoginPromptShown(showLoginPrompt, false)
        }
        1 -> {
            // An argument that is not a ClipItem makes this cast throw, as the String cast does
            // for kind 0.
            val clip = arg as ClipItem
            valueState.value = clip
            // With an image URI the dialog opens directly; without one, the login prompt flag is
            // set through setFlagState instead.
            if (clip.imageUri != null) showDialog.value = true else setFlagState(showLoginPrompt, true)
        }
        else -> {
            val listener = AuthStateListener(valueState, showDialog, showLoginPrompt)
            FirebaseAuth.getInstance().addAuthStateListener(listener)
            AuthListenerDisposable(listener)
        }
    }
}
