package app.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.compose.nav.CustomTheme
import app.ui.components.showApplyModeSheet
import normeno.keyboard.composeUi.MainActivity
import unnamed.ActionDispatcherFunction

/**
 * The clicks of ThemeDetailsFragment2; kind 0 is the toolbar's back, 1 apply (asks the mode, then
 * applies the theme under it), 2 edit (closes the details and opens the custom theme editor).
 */
class ThemeDetailsClickListener(
    private val fragment: ThemeDetailsFragment2,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.parentFragmentManager.popBackStack()
            1 -> showApplyModeSheet(fragment.requireActivity() as AppCompatActivity) { mode ->
                ActionDispatcherFunction(fragment, 7).invoke(mode)
            }
            else -> {
                val model = fragment.themeModel ?: return
                val activity = fragment.activity as? MainActivity
                fragment.parentFragmentManager.popBackStack()
                activity?.navigateToCustomTheme?.value =
                    CustomTheme(themeId = model.themeId, isNewTheme = false, themeName = model.themeName)
            }
        }
    }
}
