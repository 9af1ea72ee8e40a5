/*
 * Renders one clip item of a lazy list by index, wrapping it in ReorderableItem keyed by the
 * item's id and passing every constructor value unchanged to ReorderableClipItem.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import actions.ClipboardActions
import app.clipboard.ClipItem
import app.util.AnimationScope
import reorderable.ReorderableItem
import reorderable.ReorderableLazyListState

/**
 * Render item with ReorderableItem wrapper
 * ReorderableItem must be used within LazyColumn scope
 */
internal class ReorderableItemLambda(
    private val items: List<ClipItem>,
    private val reorderableState: ReorderableLazyListState,
    private val lazyListState: ClipboardActions,
    private val navigator: ClipboardViewModel,
    private val isEnabled: Boolean,
    private val onItemClick: (ClipItem) -> Unit,
    private val state: androidx.compose.runtime.State<Set<Long>>,
    private val lazyItemsState: androidx.compose.runtime.MutableState<Float>,
    private val animationScope: AnimationScope,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must be below items.size, or this lookup throws IndexOutOfBoundsException.
        val item = items[index]
        val key = item.id

        // The item's id is the reorder key, so the reorderable state follows the item itself
        // rather than its position as it moves.
        ReorderableItem(
            reorderableState,
            key = key
        ) {
            // this@invoke passes the enclosing LazyItemScope as the scope, not the ReorderableItem
            // content scope.
            ReorderableClipItem(
                modifier = Modifier,
                item = item,
                scope = this@invoke,
                lazyListState = lazyListState,
                navigator = navigator,
                isEnabled = isEnabled,
                onItemClick = onItemClick,
                state = state,
                lazyItemsState = lazyItemsState,
                animationScope = animationScope
            )
        }
    }
}
