/*
 * Checks which theme KeyboardTheme.getKeyboardTheme returns while the night qualifier puts the
 * configuration in dark mode; the three steps share the default preferences, so each saved id
 * stays in place for the next.
 */
package com.android.inputmethod.keyboard

import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class KeyboardThemeTest {
    @Test
    fun darkModeUsesTheLightModeThemeWhenItHasNoneAndTheDefaultForAnUnknownId() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertEquals(KeyboardTheme.DEFAULT_DARK_THEME, KeyboardTheme.getKeyboardTheme(context))
        KeyboardTheme.saveKeyboardThemeId(101, prefs, KeyboardTheme.LIGHT_MODE_THEME_KEY)
        assertEquals(101, KeyboardTheme.getKeyboardTheme(context).themeId)
        // 602 is saved for dark mode while 101 stays saved for light mode, yet the default dark
        // theme comes back rather than theme 101.
        KeyboardTheme.saveKeyboardThemeId(602, prefs, KeyboardTheme.DARK_MODE_THEME_KEY)
        assertEquals(KeyboardTheme.DEFAULT_DARK_THEME, KeyboardTheme.getKeyboardTheme(context))
    }
}
