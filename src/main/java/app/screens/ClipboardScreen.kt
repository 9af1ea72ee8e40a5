/*
 * Compose screen that lists clips from ClipboardViewModel in a pinned section and a recent
 * section, and lets the user add, edit, pin, reorder, select and delete them. ClipboardScreen owns
 * the sheet state: which clip is open, which sheet is showing and what is waiting for delete
 * confirmation. ClipboardScreenContent reads the view model's clips and selected ids and keeps
 * local copies of the two groups. Drags reorder those copies, and the new order is written back
 * through commitClipOrder when a drag stops. Each sheet reports back through callbacks, and the
 * parent then calls the view model and hides the sheet.
 */
package app.screens

import android.icu.text.SimpleDateFormat
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import changelog.LogScreenViewEvent
import app.clipboard.ClipItem
import coil.compose.AsyncImage
import java.util.Date
import normeno.keyboard.R
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

// ── Main Clipboard Screen ─────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClipboardScreen(
    onBack: () -> Unit,
    viewModel: ClipboardViewModel = viewModel(),
) {
    // Null means the edit sheet is adding a new clip. In that case the text is saved as a new clip.
    var selectedClip by remember   { mutableStateOf<ClipItem?>(null) }
    // The two sheet flags are separate, and onItemClick sets only the one that matches the clip
    // kind, so the text and image sheets are never opened by the same tap.
    var showEditSheet by remember  { mutableStateOf(false) }
    var showImageSheet by remember { mutableStateOf(false) }
    // A non-null value shows the single-delete confirmation for that clip. Confirming or
    // cancelling sets it back to null, which removes the sheet.
    var deleteTarget by remember   { mutableStateOf<ClipItem?>(null) }
    // A value above zero shows the multi-delete confirmation, and zero hides it. The count only
    // feeds the title; deleteSelected removes whatever is selected at confirm time.
    var deleteCount by remember    { mutableStateOf(0) }

    // Each sheet has its own remembered state, and skipPartiallyExpanded opens them straight to
    // full height with no half-open stop.
    val editSheetState  = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val imageSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Captured here because addImageClip needs a Context to read the picked documents.
    val context = LocalContext.current
    LogScreenViewEvent("clipboard")

    // Image picker: the picked result is saved as a new image clip
    val imagePicker = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenMultipleDocuments()
    ) { uris -> uris.forEach { viewModel.addImageClip(context, it) } }

    // Taps on a clip with an imagePath open the preview sheet, and all other taps open the text
    // sheet. Add clears selectedClip first so the edit sheet saves a new clip rather than
    // overwriting the last one opened.
    ClipboardScreenContent(
        viewModel = viewModel,
        onBack = onBack,
        onItemClick = { clip ->
            selectedClip = clip
            if (clip.imagePath != null) showImageSheet = true else showEditSheet = true
        },
        onAdd = {
            selectedClip = null
            showEditSheet = true
        },
        onDeleteSelected = { count -> deleteCount = count },
    )

    // Text clip add/edit sheet
    if (showEditSheet) {
        ClipEditBottomSheet(
            clip = selectedClip,
            sheetState = editSheetState,
            onDismiss = { showEditSheet = false },
            onSave = { newText ->
                val clip = selectedClip
                if (clip != null) viewModel.editClip(clip, newText) else viewModel.addClip(newText)
                showEditSheet = false
            },
            onDelete = { clip ->
                showEditSheet = false
                deleteTarget = clip
            },
            onPin = { clip ->
                viewModel.pinOrUnpinClip(clip)
                showEditSheet = false
            },
            onAddImage = {
                imagePicker.launch(arrayOf("image/*"))
                showEditSheet = false
            },
        )
    }

    // Image clip full-preview sheet
    if (showImageSheet) {
        // Nothing is drawn while selectedClip is null, even if showImageSheet is true. The lambdas
        // capture this clip, so the sheet's callbacks need no argument.
        selectedClip?.let { clip ->
            ClipImageViewBottomSheet(
                clip = clip,
                sheetState = imageSheetState,
                onDismiss = { showImageSheet = false },
                onDelete = {
                    showImageSheet = false
                    deleteTarget = clip
                },
                onPin = {
                    viewModel.pinOrUnpinClip(clip)
                    showImageSheet = false
                },
            )
        }
    }

    // Single-item delete confirm
    deleteTarget?.let { target ->
        DeleteConfirmBottomSheet(
            title = stringResource(R.string.clipboard_delete_confirm_title_single),
            onConfirm = {
                viewModel.deleteClip(target)
                deleteTarget = null
            },
            onCancel = { deleteTarget = null },
        )
    }

    // Multi-item delete confirm
    if (deleteCount > 0) {
        // The count is passed as a format argument to the plural-style title; after confirming,
        // deleteCount returns to 0 and the sheet leaves composition.
        DeleteConfirmBottomSheet(
            title = stringResource(R.string.clipboard_delete_confirm_title_multi, deleteCount),
            onConfirm = {
                viewModel.deleteSelected()
                deleteCount = 0
            },
            onCancel = { deleteCount = 0 },
        )
    }
}

/**
 * Shows the top bar and the two reorderable sections. It owns drag state and local group lists,
 * and passes taps, selection and deletions up through the view model or the parent's callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ClipboardScreenContent(
    viewModel: ClipboardViewModel,
    onBack: () -> Unit,
    onItemClick: (ClipItem) -> Unit,
    onAdd: () -> Unit,
    onDeleteSelected: (Int) -> Unit,
) {
    // Both flows are collected as Compose state, so any change from the view model recomposes the
    // list and the top bar.
    val clips by viewModel.clips.collectAsState()
    val selectedIds by viewModel.selectedIds.collectAsState()
    // Selection mode has no flag of its own. It lasts exactly as long as at least one id is
    // selected, so clearing or deleting the selection ends it.
    val isSelectionMode = selectedIds.isNotEmpty()
    // Both filters keep the source order and rerun only when clips changes. For example, clips [A
    // pinned, B, C pinned] give pinned [A, C] and unpinned [B].
    val pinned = remember(clips) { clips.filter { it.isPinned } }
    val unpinned = remember(clips) { clips.filter { !it.isPinned } }

    // Split into separate draggable lists: pinned section and unpinned section.
    // Reordering is restricted within each group by the onMove check below.
    val pinnedItems = remember { mutableStateListOf<ClipItem>() }
    // These are the lists the LazyColumn shows and drags mutate. They live across recompositions
    // and are only overwritten by the effects below.
    val unpinnedItems = remember { mutableStateListOf<ClipItem>() }
    // Each new pinned snapshot replaces the local list. A reorder that has not been committed yet
    // is therefore lost if the view model emits new clips mid-drag.
    LaunchedEffect(pinned) {
        pinnedItems.clear()
        pinnedItems.addAll(pinned)
    }
    // Same refresh for the recent group, keyed separately so a change in one group leaves the
    // other's local order alone.
    LaunchedEffect(unpinned) {
        unpinnedItems.clear()
        unpinnedItems.addAll(unpinned)
    }

    // Shared by the LazyColumn and the reorder state so the library can map drag positions to list
    // items.
    val listState = rememberLazyListState()
    val haptic = LocalHapticFeedback.current
    // Set by any accepted move and cleared after the commit. A long press with no movement
    // therefore never writes an order.
    var reordered by remember { mutableStateOf(false) }

    // Called by the reorder library each time the dragged item passes another one. The list is
    // mutated directly so the row follows the finger.
    val reorderState = rememberReorderableLazyListState(listState) { from, to ->
        // Only allow reorder within the same group (pinned ↔ pinned, unpinned ↔ unpinned)
        val fromKey = from.key as? Long ?: return@rememberReorderableLazyListState
        val toKey   = to.key   as? Long ?: return@rememberReorderableLazyListState

        // Must build exactly the same key as the items and ReorderableItem keys below. If they
        // differ, indexOfFirst finds nothing and the move is skipped. A clip keys as its id.
        fun ClipItem.itemKey() = id

        // Group membership is decided by looking in pinnedItems. A key found in neither list
        // counts as unpinned and is then looked up there.
        val fromPinned  = pinnedItems.any { it.itemKey() == fromKey }
        val toPinned    = pinnedItems.any { it.itemKey() == toKey }
        // For example, dragging a recent clip over a pinned one gives fromPinned false and
        // toPinned true, so nothing moves.
        if (fromPinned != toPinned) return@rememberReorderableLazyListState  // cross-group: block

        if (fromPinned) {
            // Remove then insert at the target index. From [A, B, C], moving index 0 to 2 removes
            // A to give [B, C], then inserts it at 2 to give [B, C, A].
            val fromIdx = pinnedItems.indexOfFirst { it.itemKey() == fromKey }
            val toIdx   = pinnedItems.indexOfFirst { it.itemKey() == toKey }
            if (fromIdx >= 0 && toIdx >= 0) pinnedItems.add(toIdx, pinnedItems.removeAt(fromIdx))
        } else {
            // Same move for the recent group. Indexes of -1 mean the key vanished after a refresh,
            // so the move is skipped.
            val fromIdx = unpinnedItems.indexOfFirst { it.itemKey() == fromKey }
            val toIdx   = unpinnedItems.indexOfFirst { it.itemKey() == toKey }
            if (fromIdx >= 0 && toIdx >= 0) unpinnedItems.add(toIdx, unpinnedItems.removeAt(fromIdx))
        }
        // Marks that the local order now differs from the view model's, for the commit in
        // onDragStopped.
        reordered = true
    }

    // Back leaves selection mode before leaving the screen
    BackHandler(enabled = isSelectionMode) { viewModel.clearSelection() }

    // The top bar switches between normal and selection actions using the isSelectionMode value
    // derived above.
    Scaffold(
        topBar = {
            ClipboardTopBar(
                isSelectionMode = isSelectionMode,
                selectedCount = selectedIds.size,
                onBackClick = { if (isSelectionMode) viewModel.clearSelection() else onBack() },
                onAddClick = onAdd,
                onSelectAllClick = { viewModel.selectAll() },
                onPinClick = { viewModel.pinSelected() },
                onDeleteClick = { onDeleteSelected(selectedIds.size) },
            )
        },
        containerColor = Color(0xFFF2F3F5),
    ) { padding ->
        if (clips.isEmpty()) {
            // The empty state depends on the view model's clips and not on the local lists, which
            // the effects only fill after composition.
            ClipboardEmptyState(Modifier.padding(padding))
        } else {
            // Content padding insets the cards from the screen edges and the spacing separates
            // rows, including the headers.
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Pinned is laid out before Recent, matching the order sent to commitClipOrder. An
                // empty group gets no header at all.
                listOf("Pinned" to pinnedItems, "Recent" to unpinnedItems).forEach { (title, group) ->
                    if (group.isNotEmpty()) {
                        item { SectionHeader(title) }
                        // The same clip.id must be used here and in ReorderableItem so drag keys
                        // line up. A clip sits in only one group because both filters test
                        // isPinned, so ids stay unique across the column.
                        items(group, key = { it.id }) { clip ->
                            ReorderableItem(
                                reorderState,
                                key = clip.id,
                            ) { isDragging ->
                                ClipItemCard(
                                    clip = clip,
                                    isSelected = clip.id in selectedIds,
                                    isSelectionMode = isSelectionMode,
                                    isDragging = isDragging,
                                    dragModifier = Modifier.longPressDraggableHandle(
                                        onDragStarted = {
                                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                        },
                                        onDragStopped = {
                                            if (reordered) {
                                                // The full order is pinned clips first, then recent
                                                // ones. For example, pinned [C, A] and recent [B]
                                                // commit as [C, A, B].
                                                viewModel.commitClipOrder(pinnedItems + unpinnedItems)
                                                // Reset so the next drag commits only if it moves
                                                // something.
                                                reordered = false
                                            }
                                        },
                                    ),
                                    onToggleSelection = { viewModel.toggleSelection(clip.id) },
                                    onClick = {
                                        if (isSelectionMode) viewModel.toggleSelection(clip.id) else onItemClick(clip)
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Adds a text clip when clip is null and edits it otherwise. The typed text is local until Save
 * passes it to onSave, and Cancel or dismissal drops it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ClipEditBottomSheet(
    clip: ClipItem?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onSave: (String) -> Unit,
    onDelete: (ClipItem) -> Unit,
    onPin: (ClipItem) -> Unit,
    onAddImage: () -> Unit,
) {
    // Keyed on clip so opening a different clip resets the field to that clip's text. A new clip,
    // or one with null text, starts empty.
    var text by remember(clip) { mutableStateOf(clip?.text ?: "") }
    // Whitespace-only text such as "   " keeps Save disabled, but the text passed to onSave is
    // untrimmed.
    val canSave = text.trim().isNotEmpty()
    // Remembered so the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = Color.White,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
        ) {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                minLines = 3,
            )
            // Runs once each time the sheet's content enters composition (its own window, so the
            // field above is attached by then). Because the sheet is removed on dismiss, that
            // happens on every opening.
            LaunchedEffect(Unit) {
                // A new clip starts with the text field focused and the keyboard shown
                if (clip == null) {
                    // Requesting focus alone may not raise the keyboard, so it is also shown
                    // explicitly. A null controller skips that step.
                    focusRequester.requestFocus()
                    keyboardController?.show()
                }
            }
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Only an existing clip can be deleted or pinned; a new one offers image picking
                // instead.
                if (clip != null) {
                    IconButton(onClick = { onDelete(clip) }) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                    IconButton(onClick = { onPin(clip) }) {
                        Icon(Icons.Default.PushPin, contentDescription = null)
                    }
                } else {
                    IconButton(onClick = onAddImage) {
                        Icon(Icons.Default.Image, contentDescription = null)
                    }
                }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = onDismiss) {
                    Text(stringResource(android.R.string.cancel))
                }
                // Passes the raw text; the parent decides between editClip and addClip.
                Button(onClick = { onSave(text) }, enabled = canSave) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * Read-only preview of an image clip with pin and delete actions. The parent supplies the clip in
 * its callbacks, so these take no arguments.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ClipImageViewBottomSheet(
    clip: ClipItem,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    onPin: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = Color.White,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
        ) {
            // The image is loaded from imagePath. Fit with a 420dp height cap shrinks tall images
            // to fit while keeping their aspect ratio.
            AsyncImage(
                model = clip.imagePath,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 420.dp),
                contentScale = ContentScale.Fit,
            )
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onPin) {
                    Icon(Icons.Default.PushPin, contentDescription = null)
                }
                IconButton(onClick = onDelete) {
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
                Spacer(Modifier.weight(1f))
                TextButton(onClick = onDismiss) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        }
    }
}

/**
 * Draws one row. Selection tints the background and border over 180ms, and dragging lifts the
 * elevation from 1dp to 6dp. A transparent border is still drawn when unselected, so the card
 * keeps the same size when selection toggles.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ClipItemCard(
    clip: ClipItem,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    modifier: Modifier = Modifier,
    isDragging: Boolean = false,
    dragModifier: Modifier = Modifier,
    onToggleSelection: () -> Unit,
    onClick: () -> Unit,
) {
    val primary = MaterialTheme.colorScheme.primary
    val shape = RoundedCornerShape(10.dp)
    val containerColor by animateColorAsState(
        targetValue = if (isSelected) primary.copy(alpha = 0.14f) else Color.White,
        animationSpec = tween(180),
        label = "card_bg",
    )
    val borderColor by animateColorAsState(
        targetValue = if (isSelected) primary.copy(alpha = 0.5f) else Color.Transparent,
        animationSpec = tween(180),
        label = "card_border",
    )
    val elevation by animateDpAsState(
        targetValue = if (isDragging) 6.dp else 1.dp,
        label = "card_elevation",
    )

    // The long press both selects the clip and starts the drag handle, so a long press that drags
    // a clip also changes selection.
    Card(
        modifier = modifier
            .fillMaxWidth()
            // A long press selects the clip (the drag it also starts moves it), as the older
            // screen's long press did; selection mode has no other way in.
            .combinedClickable(onLongClick = onToggleSelection, onClick = onClick)
            .then(dragModifier)
            .border(1.5.dp, borderColor, shape),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.weight(1f)) {
                // Any clip with an imagePath shows as an image, whatever its text.
                if (clip.imagePath != null) ImageClipContent(clip) else TextClipContent(clip)
            }
            // The checkbox appears only in selection mode and toggles the same id as a long press.
            if (isSelectionMode) {
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { onToggleSelection() },
                    colors = CheckboxDefaults.colors(checkedColor = primary),
                )
            }
        }
    }
}

/**
 * Shown when the view model has no clips: a large faint icon over a title and subtitle, centred in
 * the space the Scaffold leaves.
 */
@Composable
private fun ClipboardEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            Icons.Default.ContentPaste,
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = Color(0xFFCCCCCC),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.clipboard_empty_title),
            color = Color(0xFF757575),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = stringResource(R.string.clipboard_empty_subtitle),
            color = Color(0xFFBBBBBB),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Two top bars in one. In selection mode the title is the selected count, back becomes close, and
 * the actions are select all, pin and delete. Otherwise the title is "Clipboard" with a single add
 * action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ClipboardTopBar(
    isSelectionMode: Boolean,
    selectedCount: Int,
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    onSelectAllClick: () -> Unit,
    onPinClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(
                text = if (isSelectionMode) selectedCount.toString() else "Clipboard",
                fontWeight = FontWeight.SemiBold,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    if (isSelectionMode) Icons.Default.Close else Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }
        },
        actions = {
            if (isSelectionMode) {
                IconButton(onClick = onSelectAllClick) {
                    Icon(Icons.Default.SelectAll, contentDescription = null)
                }
                // Pins the selection (or unpins it when it is all pinned), as the older top bar did
                IconButton(onClick = onPinClick) {
                    Icon(Icons.Default.PushPin, contentDescription = null)
                }
                IconButton(onClick = onDeleteClick) {
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            } else {
                IconButton(onClick = onAddClick) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
    )
}

/**
 * Confirmation sheet shared by single and multi delete. Swiping it away or tapping outside calls
 * onCancel, the same as the Cancel button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DeleteConfirmBottomSheet(
    title: String,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Remembered inside this composable, so every showing gets a fresh state that opens straight
    // to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = Color.White,
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 24.dp),
        ) {
            Text(
                text = title,
                color = Color(0xFF1A1A1A),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                OutlinedButton(onClick = onCancel, modifier = Modifier.weight(1f)) {
                    Text(stringResource(android.R.string.cancel))
                }
                Button(onClick = onConfirm, modifier = Modifier.weight(1f)) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * Row layout for image clips: a 72dp rounded thumbnail, cropped to fill its square, beside a fixed
 * label and the clip's date.
 */
@Composable
private fun ImageClipContent(clip: ClipItem) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = clip.imagePath,
            contentDescription = null,
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.clipboard_image_label),
                color = Color(0xFF1A1A1A),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = formatClipDate(clip.timestamp),
                color = Color(0xFF9E9E9E),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

/**
 * title.uppercase() uses Kotlin's locale-independent rules, so "Pinned" always shows as "PINNED".
 */
@Composable
private fun SectionHeader(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title.uppercase(),
        modifier = modifier.padding(horizontal = 4.dp, vertical = 2.dp),
        color = Color(0xFF9E9E9E),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * A null text is shown as an empty line. Long text is cut to three lines with an ellipsis, and the
 * date goes below it.
 */
@Composable
private fun TextClipContent(clip: ClipItem) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = clip.text ?: "",
            color = Color(0xFF1A1A1A),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = formatClipDate(clip.timestamp),
            color = Color(0xFF9E9E9E),
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Formats an epoch-millisecond timestamp as abbreviated month, two-digit day and 24-hour time,
 * with no year. It is composable because it reads the locale from LocalConfiguration.
 */
@Composable
private fun formatClipDate(timestamp: Long): String {
    // Zero or negative timestamps give an empty string, so the date line shows no text.
    if (timestamp <= 0L) return ""
    val locale = LocalConfiguration.current.locales[0]
    // The ICU formatter is used from API level N on, and java.text below that. Both take the same
    // pattern and locale, so the output matches.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        SimpleDateFormat("MMM dd, HH:mm", locale).format(Date(timestamp))
    } else {
        java.text.SimpleDateFormat("MMM dd, HH:mm", locale).format(Date(timestamp))
    }
}
