/*
 * Supplies a fixed English label, "Test more input types", in the theme's secondary colour as a
 * singleton RowScope composable that ignores its scope.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object TestInputTypesText :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope
    ) {
        Text(
            text = "Test more input types",
            color = MaterialTheme.colorScheme.secondary
        )
    }
}
