/*
 * Wraps composable content in a box with 8 dp padding and pins it to the top-start corner, so
 * every caller gets the same inset.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AnimatedBorderCardContent(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}
