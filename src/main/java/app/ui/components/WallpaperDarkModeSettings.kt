package app.ui.components

import com.android.inputmethod.keyboard.KeyboardTheme

/**
 * The apply modes of a keyboard theme, each the preference key its id is saved under
 * (KeyboardTheme.saveKeyboardThemeId): synced with dark mode, a theme is shown while the system is
 * dark (dark_mode_theme); otherwise it is the theme of light mode (light_mode_theme), which the
 * keyboard also shows in dark mode while no dark theme is saved.
 */
object WallpaperDarkModeSettings {
    const val THEME_MODE_SYNC = KeyboardTheme.DARK_MODE_THEME_KEY

    /** The mode of a theme picked for dark mode, or synced with it; else light mode. */
    fun themeModeFromSelectedDarkMode(dark: Boolean, syncWithPolicy: Boolean): String =
        if (dark || syncWithPolicy) THEME_MODE_SYNC else KeyboardTheme.LIGHT_MODE_THEME_KEY
}
