/*
 * getInstance puts the theme id and background path in the arguments. When the user confirms, the
 * sheet removes the database row and deletes the file if a path was given. It then closes and
 * calls the completion callback.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.clipboard.ClipboardDatabase
import app.ui.components.DeleteThemeSheetContent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File

/** CustomThemeActivity's delete question: deletes the theme's row and its background file. */
class DeleteThemeSheet : BottomSheetDialogFragment() {
    /**
     * This is kept on the fragment object, not in the arguments, so only the instance the caller
     * configured calls it back.
     */
    private var onDeleteComplete: (() -> Unit)? = null

    fun setOnDeleteComplete(onDeleteComplete: () -> Unit) {
        this.onDeleteComplete = onDeleteComplete
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                DeleteThemeSheetContent({
                    ClipboardDatabase.getInstance(requireContext()).deleteCustomTheme(requireArguments().getInt("themeId"))
                    // A null path skips the file, and the result of delete is not checked.
                    requireArguments().getString("backgroundPath")?.let { File(it).delete() }
                    dismiss()
                    onDeleteComplete?.invoke()
                }, { dismiss() })
            }
        }

    companion object Factory {
        /**
         * Arguments are restored with the fragment, so the id and path are still there if the
         * system recreates the sheet.
         */
        fun getInstance(themeId: Int, backgroundPath: String?) = DeleteThemeSheet().apply {
            arguments = Bundle().apply { putInt("themeId", themeId); putString("backgroundPath", backgroundPath) }
        }
    }
}
