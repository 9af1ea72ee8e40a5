/*
 * Chooses between an empty-state view and a lazy list of clip items inside the given padding. For
 * a non-empty list it gets the list content from ClipboardListBuilder, passing it the pinned and
 * favorite lists, the scroll flag and the item state, and hands that content to a LazyColumn
 * driven by listState. Emptiness is judged from clipboardItems, while the builder receives
 * clipItems.
 */
package app.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.clipboard.ClipItem

private class ClipboardListLambda(
    private val listState: LazyListState,
    private val reorderableState: vu.w1_2,
    private val clipItems: State<List<ClipItem>>,
    private val scope: k2.a_2,
    private val itemTint: ClipItemTint,
    private val selectionEnabled: Boolean,
    private val onItemClick: Function1<ClipItem, Unit>,
    private val clipboardItems: State<List<ClipItem>>,
    private val pinnedState: SnapshotStateList<ClipItem>,
    private val favoriteState: SnapshotStateList<ClipItem>,
    private val scrollState: MutableState<Boolean>
) {
    /**
     * padding is applied in both branches, so the empty view and the list fill the same inset
     * area.
     */
    @Composable
    operator fun invoke(
        padding: PaddingValues
    ) {
        // With no items, nothing else is composed: neither the builder nor the LazyColumn is
        // created.
        if (clipboardItems.value.isEmpty()) {
            ClipboardEmptyState(modifier = Modifier.padding(padding))
            return
        }
        val listContentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
        val listArrangement = Arrangement.spacedBy(8.dp)
        // The content is rebuilt only when one of these keys changes. pinnedState, favoriteState
        // and scrollState are passed as holders, so changes to what they contain do not by
        // themselves create a new builder.
        val content: Function1<LazyListScope, Unit> = remember(
            reorderableState,
            clipItems,
            scope,
            itemTint,
            selectionEnabled,
            onItemClick
        ) {
            ClipboardListBuilder(
                pinnedState,
                favoriteState,
                reorderableState,
                scope,
                itemTint,
                selectionEnabled,
                onItemClick,
                clipItems,
                scrollState
            )
        }
        // contentPadding insets the items inside the scrollable area, 16 dp at the sides and 12 dp
        // at top and bottom, so the first and last items scroll clear of the edges. Items are
        // spaced 8 dp apart.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            state = listState,
            contentPadding = listContentPadding,
            verticalArrangement = listArrangement,
            content = content
        )
    }
}
