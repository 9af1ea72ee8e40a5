/*
 * Function that runs TestSummary again with the passed and total counts and the changed flags
 * captured at construction.
 */
package app.test;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TestSummaryContent implements Function2 {
    public final int $passed;
    public final int $total;
    public final int $$changed;

    public TestSummaryContent(int passed, int total, int changed) {
        this.$passed = passed;
        this.$total = total;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object changedObj) {
        Composer composer = (Composer) obj;
        ((Integer) changedObj).intValue();

        // The changed argument given at call time is read but not used; the flags come from the
        // captured value with bit 0 set, then pass through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AvroPhoneticTestComposablesKt.TestSummary(this.$passed, this.$total, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
