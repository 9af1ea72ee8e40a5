/*
 * Renders one clipboard entry inside a reorderable lazy list. For each call it checks whether the
 * entry's id is among the selected ids. It builds an item-placement animation modifier and a
 * long-press drag-handle modifier whose start and stop run ClipboardSelectAction and
 * ClipboardCommitAction. It then passes these to ClipItemCard, along with the favourite-toggle and
 * click actions.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.clipboard.ClipItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4

class ClipboardReorderableItemContent(
    private val clipboardItem: ClipItem,
    private val lazyScope: LazyItemScope,
    private val actions: k2.a_2,
    private val reorderState: ClipboardViewModel,
    private val enabled: Boolean,
    private val onMove: Function1<*, *>,
    private val selectedIdsState: i1.k6_2,
    private val stateHolder: i1.m2_2,
    private val clipItems: s1.c0_2,
) : Function4<vu.z_2, Boolean, Composer?, Int, Unit> {

    override fun invoke(
        reorder: vu.z_2,
        isDragging: Boolean,
        composer: Composer?,
        key5: Int,
    ) {
        // Selection is recomputed on each call by testing membership of this item's id.
        val selected = selectedIdsState.selectedIds().contains(clipboardItem.id)
        // animateItem is only reachable with the lazy item scope as receiver, hence the with
        // block.
        val placement = with(lazyScope) { Modifier.animateItem() }
        val beginDrag = ClipboardSelectAction(actions, reorderState, clipboardItem, stateHolder)
        // The handle modifier needs the reorder argument as receiver; drag start and drag stop
        // share the same actions and stateHolder.
        val space =
            with(reorder) {
                Modifier.longPressDraggableHandle(
                    onDragStarted = beginDrag,
                    onDragStopped =
                        ClipboardCommitAction(
                            actions,
                            reorderState,
                            clipItems,
                            stateHolder,
                        ),
                )
            }
        val toggle = ClipToggleAction(reorderState, clipboardItem)
        // enabled and onMove are captured here as well as passed to the card, so the click action
        // sees the same enabled flag.
        val click = ClipClickAction(enabled, reorderState, clipboardItem, onMove)
        ClipItemCard(
            item = clipboardItem,
            selected = selected,
            enabled = enabled,
            lazyItemModifier = placement,
            isDragging = isDragging,
            handleModifier = space,
            onToggleFavorite = toggle,
            onClick = click,
        )
    }
}
