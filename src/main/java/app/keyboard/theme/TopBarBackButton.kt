/*
 * Shows a back-arrow icon button that calls onBackClick when tapped. The auto-mirrored arrow flips
 * in right-to-left layouts. Because invoke is a RowScope extension, it can only run inside a Row
 * scope.
 */
package app.keyboard.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class TopBarBackButton(
    private val onBackClick: () -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        IconButton(
            onClick = onBackClick
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back"
            )
        }
    }
}
