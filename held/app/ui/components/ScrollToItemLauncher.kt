/*
 * Starts the scroll effect in the given scope only when the index is positive, so an index of 0 or
 * less starts nothing.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToItemLauncher(private val index: Int, private val scope: CoroutineScope, private val listState: LazyListState) {
    operator fun invoke() {
        if (index > 0) {
            scope.launch { ScrollToItemEffect(listState, index)() }
        }
    }
}
