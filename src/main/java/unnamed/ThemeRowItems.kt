package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import normeno.keyboard.model.CustomThemeModel

/**
 * The items of ThemeRowItem's row: one per theme, drawn by rowContent with that theme's click and
 * delete actions.
 */
class ThemeRowItems(
    private val themes: List<CustomThemeModel>,
    private val onThemeSelected: (CustomThemeModel) -> Unit,
    private val onThemeDeleted: (CustomThemeModel) -> Unit,
    private val rowContent: @Composable (CustomThemeModel, () -> Unit, () -> Unit) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(themes.size) { index ->
            val theme = themes[index]
            rowContent(theme, { onThemeSelected(theme) }, { onThemeDeleted(theme) })
        }
    }
}
