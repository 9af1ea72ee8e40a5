/*
 * Animates the list so the item three places before the target becomes the first visible one,
 * never going below index 0.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListState

class ScrollToItemEffect(private val listState: LazyListState, private val index: Int) {
    suspend operator fun invoke() {
        listState.animateScrollToItem(maxOf(0, index - 3))
    }
}
