/*
 * Re-invokes one of two composables with a stored modifier: kind 0 calls
 * AiOnboardingScreenKt.MagnifierBubble, and any other kind calls
 * SpinWheelScreenKt.animatedConfetti. Both receive the saved changed flags with the value 1 OR-ed
 * in and passed through updateChangedFlags.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import core.Unit;
import functions.Function2;
import runtime.ChangedFlagsKt;

public final class ModifierRetryWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * The argument order differs from the field order: modifier, then changedFlags, then kind.
     * Swapping the two ints picks the wrong composable.
     */
    public ModifierRetryWrapper(Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int currentChanged = this.kind;
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();

        switch (currentChanged) {
            case 0:
                currentChanged = ChangedFlagsKt.updateChangedFlags(this.changedFlags | 1);
                AiOnboardingScreenKt.MagnifierBubble(modifier, composer, currentChanged);
                break;
            default:
                currentChanged = ChangedFlagsKt.updateChangedFlags(this.changedFlags | 1);
                SpinWheelScreenKt.animatedConfetti(modifier, composer, currentChanged);
        }

        return Unit.INSTANCE;
    }
}
