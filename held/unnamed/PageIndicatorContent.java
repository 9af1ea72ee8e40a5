/*
 * Restarts PageIndicator with the captured page count, current page and modifier, forcing the call
 * by setting bit 0 of the mask. The Integer passed to invoke is ignored.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PageIndicatorContent implements Function2 {
    public final int $pageCount;
    public final int $currentPage;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The mask is the third parameter and the modifier the fourth, which differs from the field
     * order, so callers must pass them in that order.
     */
    public PageIndicatorContent(int i, int i2, int i3, Modifier modifier) {
        this.$pageCount = i;
        this.$currentPage = i2;
        this.$modifier = modifier;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        SurveyUtilsKt.PageIndicator(this.$pageCount, this.$currentPage, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
