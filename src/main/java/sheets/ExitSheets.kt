/*
 * Shows the exit question in Compose. However the sheet closes, it clears CustomThemeActivity's
 * dialog-showing flag.
 */
package sheets

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import app.ui.components.ExitThemeSheetContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import normeno.keyboard.CustomThemeActivity

/** CustomThemeActivity's question on leaving with unsaved changes: discard them (leave) or keep editing. */
class ExitSheets : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { Column { ExitThemeSheetContent({ dismiss(); requireActivity().finish() }, { dismiss() })(this) } }
        }

    /**
     * onDismiss runs for the buttons' dismiss() calls and for swipes or outside taps, so the flag
     * is cleared on every way out.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? CustomThemeActivity)?.setDialogShowingOnBackPressed(false)
    }

    companion object Factory {
        fun getInstance() = ExitSheets()
    }
}
