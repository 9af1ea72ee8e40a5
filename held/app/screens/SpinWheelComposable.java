/*
 * Re-runs SpinWheelScreenKt.SpinWheel with the rotation, spinning flag, item list and modifier
 * saved at construction, so the wheel can be composed again with the same inputs.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import i1.RecomposeScopeImplKt;
import ln.Function2;
import vm.Unit;

import java.util.List;

public final class SpinWheelComposable implements Function2 {
    public final float rotation;
    public final boolean isSpinning;
    public final List items;
    public final Modifier modifier;
    public final int $$changed;
    public final int $$default;

    public SpinWheelComposable(float rotation, boolean isSpinning, List items, Modifier modifier, int i, int i2) {
        this.rotation = rotation;
        this.isSpinning = isSpinning;
        this.items = items;
        this.modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // $$default is passed through unchanged, so any parameter left defaulted in the first call
        // stays defaulted on the re-run. $$changed gets its lowest bit set first.
        SpinWheelScreenKt.SpinWheel(this.rotation, this.isSpinning, this.items, this.modifier, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
