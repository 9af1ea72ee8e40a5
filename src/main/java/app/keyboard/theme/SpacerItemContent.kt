/*
 * Supplies a stateless lazy-list item that draws only an empty spacer 4 dp tall, adding vertical
 * space.
 */
package app.keyboard.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItemContent {
    @Composable
    fun LazyItemScope.Item() {
        Spacer(Modifier.height(4.dp))
    }
}
