/*
 * Lets Compose re-run WinResultContent during recomposition. It captures the composable's four
 * arguments and the changed flags of the original call, then replays that call with the composer
 * supplied at restart.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import normeno.keyboard.model.SpinResult;

// ---- SpinWheelScreen.kt: WinResultContent ----
// Restart lambda that re-invokes WinResultContent with updated changed flags
public final class WinResultContent implements Function2 {
    public WinResultContent(SpinResult result, float rotation, Function0 onSpinEnd, Function0 onDismiss, int changedFlags) {
        this.result = result;
        this.rotation = rotation;
        this.onSpinEnd = onSpinEnd;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    /**
     * The changed argument is unboxed but not used; the replayed flags come from the captured
     * value.
     */
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        SpinResult result = this.result;
        float rotation = this.rotation;
        Function0 onSpinEnd = this.onSpinEnd;
        Function0 onDismiss = this.onDismiss;
        // The captured flags, with bit 1 ORed in, pass through updateChangedFlags to form the
        // changed argument of the replayed call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The same result, rotation and callbacks as the original call are passed again, so the
        // restart redraws that exact state.
        SpinWheelScreenKt.WinResultContent(result, rotation, onSpinEnd, onDismiss, (Composer) composer, changedFlags);
        return Unit.INSTANCE;
    }

    public final SpinResult result;
    public final float rotation;
    public final Function0 onSpinEnd;
    public final Function0 onDismiss;
    public final int changedFlags;
}
