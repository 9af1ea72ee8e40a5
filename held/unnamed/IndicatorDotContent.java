/*
 * Restarts IndicatorSingleDot with the captured selected flag and its changed mask, setting bit 0
 * of the mask to force the call to run. The Integer passed to invoke is ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IndicatorDotContent implements Function2 {
    public final boolean $selected;
    public final int $$changed;

    public IndicatorDotContent(boolean z, int i) {
        this.$selected = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        SurveyUtilsKt.IndicatorSingleDot(this.$selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
