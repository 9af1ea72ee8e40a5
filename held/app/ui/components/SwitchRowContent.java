/*
 * Restart lambda that calls LayoutSwitchBottomSheetKt.LayoutRow again with the title, checked and
 * enabled values, change callback and mask captured at construction. The incoming Integer is
 * ignored. The stored flags, with their lowest bit set, go through updateChangedFlags instead, and
 * sectionKind is forwarded as LayoutRow's final argument.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import core.Unit;
import functions.Function2;
import runtime.RecomposeScopeImplKt;

public final class SwitchRowContent implements Function2 {
    public final String title;
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onChange;
    public final int flags;
    public final int sectionKind;

    public SwitchRowContent(String str, boolean z, boolean z2, Function1 function1, int i, int i2) {
        this.title = str;
        this.checked = z;
        this.enabled = z2;
        this.onChange = function1;
        this.flags = i;
        this.sectionKind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the lowest bit before conversion; for example, flags 4 becomes 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        String str = this.title;
        boolean z = this.checked;
        boolean z2 = this.enabled;
        Function1 function1 = this.onChange;
        LayoutSwitchBottomSheetKt.LayoutRow(str, z, z2, function1, composer, updateChangedFlags, this.sectionKind);
        return Unit.INSTANCE;
    }
}
