/*
 * Lazy-list item that lays the given themes out in a horizontally scrolling row, with 16 dp side
 * padding and 10 dp between entries, then an 8 dp gap. The callbacks and per-theme content go to
 * ThemeRowItems, used as the row content.
 */
package app.keyboard.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import normeno.keyboard.model.CustomThemeModel
import unnamed.ThemeRowItems

class ThemeRowItem(
    @JvmField val themes: List<CustomThemeModel>,
    @JvmField val onThemeSelected: (CustomThemeModel) -> Unit,
    @JvmField val onThemeDeleted: (CustomThemeModel) -> Unit,
    @JvmField val rowContent: @Composable (CustomThemeModel, () -> Unit, () -> Unit) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            content = remember(themes, onThemeSelected, onThemeDeleted, rowContent) {
                ThemeRowItems(
                    themes,
                    onThemeSelected,
                    onThemeDeleted,
                    rowContent
                )
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
