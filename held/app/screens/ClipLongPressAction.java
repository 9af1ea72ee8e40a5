/*
 * Handles a long press on a clip in three steps: it passes false to the reorder-pending accessor,
 * fires long-press haptic feedback, then toggles the clip's selection by id.
 */
package app.screens;

import kotlin.jvm.functions.Function1;
import b2.Offset;
import k2.HapticFeedback;
import app.clipboard.ClipItem;
import vm.Unit;

public final class ClipLongPressAction implements Function1 {
    public final HapticFeedback hapticFeedback;
    public final ClipboardViewModel viewModel;
    public final ClipItem clipItem;
    public final i1.m2_2 reorderPendingState;

    public ClipLongPressAction(HapticFeedback hapticFeedback, ClipboardViewModel viewModel, ClipItem clipItem, i1.m2_2 reorderPendingState) {
        this.hapticFeedback = hapticFeedback;
        this.viewModel = viewModel;
        this.clipItem = clipItem;
        this.reorderPendingState = reorderPendingState;
    }

    @Override
    public Object invoke(Object obj) {
        invoke_k_4lQ0M(((Offset) obj).unbox_impl());
        return Unit.INSTANCE;
    }

    public final void invoke_k_4lQ0M(long offset) {
        // This passes false for reorderPendingState, the same state object that
        // ClipboardCommitAction reads through its own accessor before it decides whether to commit
        // the clip order.
        ClipboardScreenKt._access$ClipboardScreenContent$lambda$61(this.reorderPendingState, false);
        int longPress = k2.c_2.a.getLongPress_5zf0vsI();
        this.hapticFeedback.performHapticFeedback_CdsT49E(longPress);
        long id = this.clipItem.id;
        this.viewModel.toggleSelection(id);
    }
}
