/*
 * Click handler that always plays a long-press haptic and then, only when the select-mode state
 * read through ClipboardScreenKt is true, commits the captured clip order to the view model.
 */
package app.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClipOrderCommitClick implements Function0 {
    public final HapticFeedback haptics;
    public final s1.c0_2 clipOrder;
    public final MutableState isSelectMode;
    public final ClipboardViewModel viewModel;

    public ClipOrderCommitClick(HapticFeedback clipboardHaptics, ClipboardViewModel clipboardViewModel, s1.c0_2 reorderAnimationState, MutableState mutableStateIsSelectMode$delegate) {
        this.haptics = clipboardHaptics;
        this.viewModel = clipboardViewModel;
        this.clipOrder = reorderAnimationState;
        this.isSelectMode = mutableStateIsSelectMode$delegate;
    }

    @Override
    public final Object invoke() {
        int i = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
        // The haptic comes before the check, so the press is felt even when nothing is committed.
        this.haptics.performHapticFeedback_CdsT49E(i);
        // The MutableState is held by reference, so select mode is read when the click happens,
        // not when the handler was built.
        boolean zBooleanValue = ClipboardScreenKt._access$ClipboardScreenContent$lambda$60(this.isSelectMode);
        if (zBooleanValue) {
            this.viewModel.commitClipOrder(this.clipOrder);
        }
        return Unit.INSTANCE;
    }
}
