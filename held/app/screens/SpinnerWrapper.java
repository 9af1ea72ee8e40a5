/*
 * Re-invokes one of four composables with a stored callback, chosen by kind: 0 calls BackButton, 1
 * calls PremiumUnlockScreen, 2 calls SpinErrorContent, and any other value calls
 * spinDisclaimerBottomSheet. Each call receives the saved changed flags with the value 1 OR-ed in
 * and run through updateChangedFlags.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import core.Unit;
import functions.Function0;
import functions.Function2;
import runtime.ChangedFlagsKt;

public final class SpinnerWrapper implements Function2 {
    public final int kind;
    public final Function0 callback;
    public final int changedFlags;

    /**
     * The constructor takes changedFlags, kind and then the callback, which differs from the field
     * order.
     */
    public SpinnerWrapper(int changedFlags, int kind, Function0 wrapped) {
        this.kind = kind;
        this.callback = wrapped;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int currentChanged = this.kind;
        // Both arguments are cast before dispatch, and the second must be an Integer or a
        // ClassCastException is thrown.
        Composer composer = (Composer) arg1;
        ((Integer) arg2).intValue();

        switch (currentChanged) {
            case 0:
                currentChanged = ChangedFlagsKt.updateChangedFlags(this.changedFlags | 1);
                AiOnboardingScreenKt.BackButton(this.callback, composer, currentChanged);
                break;

            case 1:
                currentChanged = ChangedFlagsKt.updateChangedFlags(this.changedFlags | 1);
                PremiumUnlockScreenKt.PremiumUnlockScreen(this.callback, composer, currentChanged);
                break;

            case 2:
                currentChanged = ChangedFlagsKt.updateChangedFlags(this.changedFlags | 1);
                SpinWheelScreenKt.SpinErrorContent(this.callback, composer, currentChanged);
                break;

            default:
                currentChanged = ChangedFlagsKt.updateChangedFlags(this.changedFlags | 1);
                SpinWheelScreenKt.spinDisclaimerBottomSheet(this.callback, composer, currentChanged);
        }

        return Unit.INSTANCE;
    }
}
