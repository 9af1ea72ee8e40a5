/*
 * Fills a LazyColumn with clipboard entries in up to two sections: pinned entries first, then
 * recent ones. Each section adds a header item and then one item per list entry. Mapper objects
 * built over that same list supply the keys, content types and item bodies.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import i1.k6_2
import i1.m2_2
import k2.a_2
import reorder.ReorderableState
import util.ItemKeyProvider

class ClipboardListBuilder(
    val pinnedItems: SnapshotStateList<*>,
    val recentItems: SnapshotStateList<*>,
    val scope: ReorderableState,
    val palette: a_2,
    val selection: ClipboardViewModel,
    val enabled: Boolean,
    val onItemClick: (Any?) -> Unit,
    val shape: k6_2,
    val dispatcher: m2_2,
) : Function1<LazyListScope, Unit> {
    /**
     * A section whose list is empty is skipped entirely, header included, so an empty clipboard
     * adds nothing to the column.
     */
    public override fun invoke(`$this$LazyColumn`: LazyListScope) {
        // 1️⃣ Pinned section
        if (pinnedItems.isNotEmpty()) {
            // Header keys are fixed strings, and LazyColumn requires unique keys, so keys from the
            // item mappers must never equal "header_pinned" or "header_recent".
            `$this$LazyColumn`.item(key = "header_pinned", content = ClipboardScreenSingletons.pinnedHeader)

            // The key, content-type and content mappers each receive pinnedItems, so the indices
            // Compose passes them line up with count.
            `$this$LazyColumn`.items(
                count = pinnedItems.size,
                key = ListItemMapper(ItemKeyProvider(6), pinnedItems),
                contentType = IndexedItemMapper2(ReturnNullFunction.instance, pinnedItems),
                itemContent = PinnedItemContent(
                    pinnedItems,
                    scope,
                    palette,
                    selection,
                    enabled,
                    onItemClick,
                    shape,
                    dispatcher,
                    pinnedItems,
                ),
            )
        }

        // 2️⃣ Recent section
        if (recentItems.isNotEmpty()) {
            `$this$LazyColumn`.item(key = "header_recent") { ClipboardSectionHeaderItem(pinnedItems) }

            `$this$LazyColumn`.items(
                count = recentItems.size,
                key = RecentItemMapper(ItemKeyProvider(7), recentItems),
                contentType = IndexedItemMapper(PracticeLevelViewModel.instance, recentItems),
                itemContent = ReorderableItemLambda(
                    recentItems,
                    scope,
                    palette,
                    selection,
                    enabled,
                    onItemClick,
                    shape,
                    dispatcher,
                    recentItems,
                ),
            )
        }
    }
}
