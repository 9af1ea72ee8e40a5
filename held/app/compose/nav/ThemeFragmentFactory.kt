/*
 * Creates a ThemeEditorFragment whose arguments bundle holds the theme id, the new-theme flag and
 * a possibly null name under fixed string keys.
 */
package app.compose.nav

import android.os.Bundle

class ThemeFragmentFactory {
    fun newInstance(themeId: Int, isNewTheme: Boolean, themeName: String?): ThemeEditorFragment {
        return ThemeEditorFragment().apply {
            arguments = Bundle().apply {
                putInt("theme_id", themeId)
                putBoolean("is_new_theme", isNewTheme)
                putString("theme_name", themeName)
            }
        }
    }
}
