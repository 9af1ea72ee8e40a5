/*
 * Draws one row of the free color theme grid from the pair at the given index, giving each theme
 * an equal-width card. A card is marked selected when isSelected accepts its id, and a click
 * passes the ColorTheme object itself to onThemeClick.
 */
package app.keyboard.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ColorThemeCard
import keyboard.media.ColorTheme

internal class ColorThemeRowItem(
    private val items: List<List<ColorTheme>>,
    private val isSelected: (Int) -> Boolean,
    private val onThemeClick: (ColorTheme) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        val pair = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            pair.forEach { theme ->
                ColorThemeCard(
                    colorTheme = theme,
                    modifier = Modifier.weight(1f),
                    selected = isSelected(theme.id),
                    onClick = { onThemeClick(theme) },
                )
            }
            // A one-theme row, such as the last row of three themes, adds a weighted spacer so the
            // card stays half width.
            if (pair.size < 2) {
                Spacer(Modifier.weight(1f))
            }
        }
        // The 8dp gap under each row separates the rows vertically.
        Spacer(Modifier.height(8.dp))
    }
}
