/*
 * Adds a 4dp vertical gap, placed after the applied-theme block and after each theme grid.
 */
package app.keyboard.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ThemeChooserSpacerItem {
    @Composable
    operator fun invoke() = Spacer(Modifier.height(4.dp))
}
