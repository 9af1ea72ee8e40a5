/*
 * Restarts one of two item composables with the same text, selected flag and click callback. Mode
 * 0 calls QuestionScreenKt.SelectItem; any other mode calls
 * AvroPhoneticTestComposablesKt.FilterButton.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.test.AvroPhoneticTestComposablesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SelectOrFilterContent implements Function2 {
    // 0 draws a select item, anything else a filter button
    public final int mode;
    public final String $text;
    public final boolean $selected;
    public final Function0<Unit> $onClick;
    public final int $$changed;

    /**
     * The changed mask comes fourth and the mode last. For example, SelectOrFilterContent(t, true,
     * cb, 0, 1) builds a filter button with mask 0.
     */
    public SelectOrFilterContent(String str, boolean z, Function0<Unit> function0, int i, int i2) {
        this.mode = i2;
        this.$text = str;
        this.$selected = z;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches set bit 0 of the stored mask before updateChangedFlags. The Integer given
        // to invoke is unboxed and not used.
        switch (mode) {
            case 0:
                QuestionScreenKt.SelectItem(this.$text, this.$selected, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                AvroPhoneticTestComposablesKt.FilterButton(this.$text, this.$selected, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
