/*
 * Restarts one of two composables, chosen by which constructor built the object. The brightness
 * constructor sets mode 0 and leads to CustomThemeComponentsKt.BrightnessRow. The SpinResult
 * constructor sets mode 1 and leads to SpinWheelScreenKt.LoseResultContent_rAjV9yQ. The fields
 * data and handler hold different types in each mode, and invoke casts them back. Because each
 * constructor fixes its own mode, the casts always match the stored values.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import functions.Function0;
import functions.Function2;

import kotlin.jvm.functions.Function1;

import ranges.ClosedFloatingPointRange;

import normeno.keyboard.model.SpinResult;

import app.screens.SpinWheelScreenKt;

import runtime.RecomposeScopeImplKt;

import stdlib.Function;
import stdlib.Unit;

public final class DeferredRowRenderer implements Function2 {
    // 0 renders a brightness row, 1 renders the lose result of a spin
    public final int $nParametersOffset;
    /**
     * In mode 0 this is the row's current value. In mode 1 it is the float argument handed to
     * LoseResultContent.
     */
    public final float brightness;
    /**
     * A ClosedFloatingPointRange in mode 0 and a SpinResult in mode 1.
     */
    public final Object data;
    /**
     * A Function1 change callback in mode 0 and a Function0 spin-again callback in mode 1.
     */
    public final Function handler;
    public final int changedFlags;

    public DeferredRowRenderer(float brightness, ClosedFloatingPointRange range, Function1 handler, int changedFlags) {
        this.$nParametersOffset = 0;
        this.brightness = brightness;
        this.data = range;
        this.handler = handler;
        this.changedFlags = changedFlags;
    }

    public DeferredRowRenderer(SpinResult result, float brightness, Function0 onSpinAgain, int changedFlags) {
        this.$nParametersOffset = 1;
        this.data = result;
        this.brightness = brightness;
        this.handler = onSpinAgain;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags = this.$nParametersOffset;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (updateChangedFlags) {
            case 0:
                ClosedFloatingPointRange range = (ClosedFloatingPointRange) this.data;
                Function1 function1 = (Function1) this.handler;
                // Sets the force bit before adjusting the flags, so the row recomposes on restart.
                // A captured 4 becomes 5 before updateChangedFlags.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CustomThemeComponentsKt.BrightnessRow(this.brightness, range, function1, composer, i);
                return Unit.INSTANCE;
            default:
                SpinResult result = (SpinResult) this.data;
                Function0 onSpinAgain = (Function0) this.handler;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SpinWheelScreenKt.LoseResultContent_rAjV9yQ(result, this.brightness, onSpinAgain, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
