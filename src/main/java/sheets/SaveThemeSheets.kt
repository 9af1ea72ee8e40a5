/*
 * Runs the save flow in Compose. The name field starts from the themeName argument. The first
 * callback saves without applying and marks a duplicate when the activity returns false. The
 * second closes the sheet and opens the apply-mode sheet, unless a duplicate is marked. The mode
 * picked there saves again with apply set.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.platform.ComposeView
import app.ui.components.SaveThemeSheetContent
import app.ui.components.showApplyModeSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import normeno.keyboard.CustomThemeActivity
import normeno.keyboard.R

/**
 * CustomThemeActivity's save: asks a name (empty: the required message; in use: the conflict
 * message), saves, then asks how to apply the theme, as the Compose editor's sheets do.
 */
class SaveThemeSheets : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // The cast requires the sheet to be shown from a CustomThemeActivity.
                val editor = requireActivity() as CustomThemeActivity
                // remember keeps the typed name across recompositions, and an absent argument
                // gives an empty field.
                val name = remember { mutableStateOf(requireArguments().getString("themeName") ?: "") }
                val nameError = remember { mutableStateOf(false) }
                val duplicateError = remember { mutableStateOf(false) }
                Column {
                    with(SaveThemeSheetContent(name,
                        { duplicateError.value = !editor.buttonSaveApplyAction(false, it, null) },
                        {
                            // Reads the flag as the save callback last set it, so a name the
                            // activity refused never reaches the apply step.
                            if (!duplicateError.value) {
                                dismiss()
                                showApplyModeSheet(editor) { mode -> editor.buttonSaveApplyAction(true, name.value, mode) }
                            }
                        },
                        colorResource(R.color.colorPrimary), nameError, duplicateError)) { invoke() }
                }
            }
        }

    companion object Factory {
        fun getInstance(themeName: String?) = SaveThemeSheets().apply {
            arguments = Bundle().apply { putString("themeName", themeName) }
        }
    }
}
