/*
 * Renders one clipboard entry in a reorderable lazy list and wires its card to drag, selection and
 * click handlers. Content must run inside the reorderable library's item scope, which supplies
 * longPressDraggableHandle. The drag start and stop handlers share dragOffsetState. Handlers are
 * remembered, so each is rebuilt only when its keys change.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.clipboard.ClipItem
import sh.calvin.reorderable.ReorderableCollectionItemScope

class ReorderableClipItem(
    private val clipItem: ClipItem,
    private val itemScope: LazyItemScope,
    private val clipActions: k2.a_2,
    private val viewModel: ClipboardViewModel,
    private val selectionEnabled: Boolean,
    private val onSelect: (ClipItem) -> Unit,
    private val selectedIds: State<Set<Long>>,
    private val dragOffsetState: MutableState<Float>,
    private val hapticFeedback: s1.c0_2
) {
    @Composable
    fun ReorderableCollectionItemScope.Content(isDragging: Boolean) {
        // Read from the shared id set, so the card recomposes whenever that set's State changes.
        val isSelected = selectedIds.value.contains(clipItem.id)
        // animateItem exists only on LazyItemScope, so the scope kept at construction is entered
        // here.
        val animatedCardModifier = with(itemScope) { Modifier.animateItem() }
        
        // Keyed on clipItem as well, so a slot that now shows a different clip gets a new start
        // handler.
        val dragStart = remember(clipActions, viewModel, clipItem) {
            ClipLongPressAction(clipActions, viewModel, clipItem, dragOffsetState)
        }

        // The stop handler does not take the clip, so it is keyed only on the actions and the view
        // model.
        val dragStop = remember(clipActions, viewModel) {
            ClipOrderCommitClick(clipActions, viewModel, hapticFeedback, dragOffsetState)
        }
        
        val dragHandleModifier = Modifier.longPressDraggableHandle(
            onDragStarted = dragStart,
            onDragStopped = dragStop
        )
        
        val onSelectClick = remember(viewModel, clipItem) {
            ToggleSelectionClick(viewModel, clipItem)
        }

        // Rebuilt when selectionEnabled flips, so the click handler always follows the current
        // mode.
        val onCardClick = remember(selectionEnabled, viewModel, clipItem, onSelect) {
            ClipItemClick(selectionEnabled, viewModel, clipItem, onSelect)
        }

        ClipItemCard(
            clipItem = clipItem,
            isSelected = isSelected,
            selectionEnabled = selectionEnabled,
            modifier = animatedCardModifier,
            isDragging = isDragging,
            dragHandleModifier = dragHandleModifier,
            onSelectClick = onSelectClick,
            onCardClick = onCardClick
        )
    }
}
