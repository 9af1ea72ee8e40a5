/*
 * Shows the theme editor as Compose UI inside a Fragment. It reads the theme id, the new-theme
 * flag and the name from the fragment arguments. It then passes them, with the fragment itself, to
 * ThemeEditorContent.
 */
package app.compose.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import v2.o8_2

class ThemeEditorFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing bundle or key gives -1 for the id and false for the flag, and the name stays
        // null.
        val themeId = arguments?.getInt("theme_id", -1) ?: -1
        val isNewTheme = arguments?.getBoolean("is_new_theme", false) ?: false
        val themeName = arguments?.getString("theme_name")

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(o8_2.a)
            // A clickable view consumes touches, so taps do not reach views beneath it.
            isClickable = true
            setContent {
                ThemeEditorContent(themeId, isNewTheme, themeName, this@ThemeEditorFragment)
            }
        }
    }

    companion object ThemeFragmentFactory
}
