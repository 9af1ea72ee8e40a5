/*
 * Handler with two behaviors chosen by mode. Mode 0 clears flagA to null and hands flagB with true
 * to a ClipboardScreenKt helper. Any other mode sets flagA to false and flagB to true directly.
 */
package app.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagsAction implements Function0 {
    public final MutableState flagA;
    public final MutableState flagB;
    public final int mode;

    public ResetFlagsAction(MutableState flag, MutableState mutableStateFalse, int mode) {
        this.mode = mode;
        this.flagA = flag;
        this.flagB = mutableStateFalse;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 stores null rather than false, so flagA can hold either value depending
                // on which mode ran last.
                this.flagA.setValue(null);
                ClipboardScreenKt.ClipboardContent$lambda$46(this.flagB, true);
                break;
            default:
                this.flagA.setValue(false);
                this.flagB.setValue(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
