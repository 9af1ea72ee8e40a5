package com.android.inputmethod.keyboard

import app.keyboard.theme.ThemeDeleter
import normeno.keyboard.model.CustomThemeModel

/**
 * The theme chooser's answer to its delete question (kind 13, the only kind): a yes deletes the
 * theme's row and background file through the view model, which reloads the lists; a no keeps it.
 */
class KeyboardDetailsAction(
    @JvmField val viewModel: ThemeDeleter,
    @JvmField val kind: Int,
) : (CustomThemeModel, Boolean) -> Unit {
    override fun invoke(theme: CustomThemeModel, confirmed: Boolean) {
        if (confirmed) viewModel.deleteTheme(theme.themeId, theme.themeBackgroundPath)
    }
}
