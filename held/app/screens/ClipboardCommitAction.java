/*
 * Finishes a drag reorder of clips. It always fires long-press haptic feedback, then hands
 * reorderedClips to the view model's commitClipOrder, but only if the reorder-pending accessor
 * returns true.
 */
package app.screens;

import k2.HapticFeedback;
import ln.Function0;
import vm.Unit;

public final class ClipboardCommitAction implements Function0 {
    public final HapticFeedback hapticFeedback;
    public final ClipboardViewModel viewModel;
    public final s1.c0_2 reorderedClips;
    public final i1.m2_2 reorderPendingState;

    public ClipboardCommitAction(HapticFeedback hapticFeedback, ClipboardViewModel viewModel, s1.c0_2 reorderedClips, i1.m2_2 reorderPendingState) {
        this.hapticFeedback = hapticFeedback;
        this.viewModel = viewModel;
        this.reorderedClips = reorderedClips;
        this.reorderPendingState = reorderPendingState;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // The feedback comes before the check, so the user feels it even when no new order is
        // saved because nothing was pending.
        int longPress = k2.c_2.a.getLongPress_5zf0vsI();
        this.hapticFeedback.performHapticFeedback_CdsT49E(longPress);
        // Only persist the new order when a reorder is pending
        if (ClipboardScreenKt._access$ClipboardScreenContent$lambda$60(this.reorderPendingState)) {
            this.viewModel.commitClipOrder(this.reorderedClips);
        }
    }
}
