/*
 * Stateless lazy-list item rendering a ThemeSectionHeader titled from the your-theme string
 * resource, resolved at composition.
 */
package app.keyboard.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.ThemeSectionHeader
import normeno.keyboard.R

object YourThemeHeaderItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ThemeSectionHeader(
            stringResource(R.string.your_theme)
        )
    }
}
