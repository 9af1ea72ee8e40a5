/*
 * Draws one row of the built-in keyboard theme grid. The group at the given index holds up to two
 * themes, and each is shown as an equal-width card. A card counts as selected when isSelected
 * accepts its theme id, while a click reports the theme's position in the full theme list.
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
import app.ui.components.BuiltInThemeCard
import com.android.inputmethod.keyboard.KeyboardTheme

internal class BuiltInThemeRowItem(
    private val themeGroups: List<List<KeyboardTheme>>,
    private val allThemes: List<KeyboardTheme>,
    private val isSelected: (Int) -> Boolean,
    private val onThemeClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(index: Int) {
        val pair = themeGroups[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A click reports allThemes.indexOf(theme), which is the first equal entry in the
            // whole list, not the position within the pair. With five themes chunked into pairs,
            // the lone card in row 2 reports 4.
            pair.forEach { theme ->
                val originalIndex = allThemes.indexOf(theme)
                BuiltInThemeCard(
                    theme = theme,
                    modifier = Modifier.weight(1f),
                    selected = isSelected(theme.themeId),
                    onClick = { onThemeClick(originalIndex) },
                )
            }
            // A single card in a short last row gets a weighted spacer beside it, so it keeps half
            // the width instead of stretching.
            if (pair.size < 2) {
                Spacer(Modifier.weight(1f))
            }
        }
        // The 10dp gap under each row spaces the rows vertically.
        Spacer(Modifier.height(10.dp))
    }
}
