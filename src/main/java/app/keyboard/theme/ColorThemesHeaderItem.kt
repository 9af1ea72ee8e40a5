/*
 * Stateless lazy-list item showing a SectionHeader whose title comes from the color themes string
 * resource, resolved at composition.
 */
package app.keyboard.theme

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.SectionHeader
import normeno.keyboard.R

object ColorThemesHeaderItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SectionHeader(stringResource(R.string.color_themes))
    }
}
