/*
 * Re-runs CardWithAnimatedBorder with the arguments captured at construction, so Compose can
 * restart that call on its own. The composer arrives as the first argument. The second argument,
 * an Integer, is unboxed but not used, because the stored masks take its place.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AnimatedCardContent implements Function2 {
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final boolean $enabled;
    public final t0.f_2 $shape;
    public final float $borderWidth;
    public final c2.g0_2 $borderColor;
    public final Function2 $content;
    public final int $$changed;
    public final int $$changed1;

    public AnimatedCardContent(Modifier modifier, Function0 function0, boolean z, t0.f_2 shape, float f, c2.g0_2 borderColor, Function2 function2, int i, int i2) {
        this.$modifier = modifier;
        this.$onClick = function0;
        this.$enabled = z;
        this.$shape = shape;
        this.$borderWidth = f;
        this.$borderColor = borderColor;
        this.$content = function2;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 ORed in before updateChangedFlags, which forces the
        // restarted call to run. The second mask is passed through exactly as stored.
        CardWithAnimatedBorderKt.CardWithAnimatedBorder_iHT_50w(this.$modifier, this.$onClick, this.$enabled, this.$shape, this.$borderWidth, this.$borderColor, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
