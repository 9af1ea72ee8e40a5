/*
 * Re-runs SpinWheelScreenKt.htmlText with the text, modifier, color, size, line spacing and bold
 * flag saved at construction, so the styled text can be composed again with the same inputs.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import i1.RecomposeScopeImplKt;
import ln.Function2;
import vm.Unit;

public final class StyledTextComposable implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final float textSize;
    public final float lineSpacing;
    public final boolean isBold;
    /**
     * Holds the changed flags from the first call. Its lowest bit is set before updateChangedFlags
     * when re-running, while $$default passes through unchanged.
     */
    public final int $$dirty;
    public final int $$default;

    public StyledTextComposable(String text, Modifier modifier, long color, float textSize, float lineSpacing, boolean isBold, int i, int i2) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        this.isBold = isBold;
        this.$$dirty = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
        SpinWheelScreenKt.htmlText(this.text, this.modifier, this.color, this.textSize, this.lineSpacing, this.isBold, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
