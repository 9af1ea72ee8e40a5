/*
 * Re-runs SpinWheelScreenKt.SpinButton with the enabled flag and onClick saved at construction, so
 * the button can be composed again with the same inputs.
 */
package app.screens;

import androidx.compose.runtime.Composer;

import i1.RecomposeScopeImplKt;
import ln.Function0;
import ln.Function2;
import vm.Unit;

public final class SpinButtonComposable implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final int $$changed;

    public SpinButtonComposable(boolean enabled, Function0 onClick, int i) {
        this.enabled = enabled;
        this.onClick = onClick;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from the saved $$changed with its lowest bit set, passed through
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SpinWheelScreenKt.SpinButton(this.enabled, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
