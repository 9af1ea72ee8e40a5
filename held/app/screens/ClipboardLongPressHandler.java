/*
 * Long-press handler for one clipboard item. The press offset is ignored. The handler sets the
 * shared flag state to false, plays the long-press haptic, and then toggles the pressed item's
 * selection in the view model by its id.
 */
package app.screens;

import app.clipboard.ClipItem;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// ========== onLongPress handler of a clipboard item ==========
// setFlagState(selectionState, false)
// haptics.performHapticFeedback(LONG_PRESS)
// state.toggleSelection(item.id)
public final class ClipboardLongPressHandler implements Function1 {
    public final i1.m2_2 selectionState;
    public final ClipboardViewModel state;
    public final ClipItem selectedItem;
    public final HapticFeedback haptics;

    public ClipboardLongPressHandler(HapticFeedback haptics, ClipboardViewModel state, ClipItem selectedItem, i1.m2_2 selectionState) {
        this.haptics = haptics;
        this.state = state;
        this.selectedItem = selectedItem;
        this.selectionState = selectionState;
    }

    @Override
    public Object invoke(Object p1) {
        // The Offset arrives boxed and is unboxed into its packed long, which onLongPress does not
        // read.
        onLongPress(((Offset) p1).unbox_impl());
        return Unit.INSTANCE;
    }

    public final void onLongPress(long offset) {
        // The flag is reset before feedback and selection, so these steps run in the same order on
        // every press.
        ClipboardScreenKt.setFlagState(selectionState, false);
        haptics.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
        // This is a toggle, so a second long press on the same item reverses the first.
        state.toggleSelection(selectedItem.id);
    }
}
