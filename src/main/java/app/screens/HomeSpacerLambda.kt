/*
 * Supplies a lazy-list item that holds no content, only fixed vertical space.
 */
package app.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object HomeSpacerLambda {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Only the height is set, so the spacer has zero width and adds a 16 dp vertical gap.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
