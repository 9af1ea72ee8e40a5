/*
 * Renders one lazy-list cell from the model at the given index as a 160 dp wide card, highlighted
 * when isSelected accepts its theme id, with click and delete forwarded to the supplied callbacks.
 */
package app.keyboard.theme

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CustomThemeCard
import normeno.keyboard.model.CustomThemeModel

class CustomThemeItemContent(
    private val models: List<CustomThemeModel>,
    private val isSelected: (Int?) -> Boolean,
    private val onEdit: (CustomThemeModel) -> Unit,
    private val onDelete: (Int?, CustomThemeModel) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie within models, or this throws.
        val model = models[index]
        val modifier = Modifier.width(160.dp)
        val selected = isSelected(model.getThemeId())
        CustomThemeCard(
            model,
            modifier,
            selected,
            onClick = { onEdit(model) },
            onDelete = { onDelete(model.getThemeId(), model) },
        )
    }
}
