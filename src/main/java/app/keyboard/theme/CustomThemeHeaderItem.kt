/*
 * Stateless lazy-list item that renders a ThemeSectionHeader, not the plain SectionHeader, titled
 * from the custom theme string resource.
 */
package app.keyboard.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.ThemeSectionHeader
import normeno.keyboard.R

object CustomThemeHeaderItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ThemeSectionHeader(
            stringResource(R.string.my_custom_theme)
        )
    }
}
