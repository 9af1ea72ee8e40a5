/*
 * Restarts PremiumUnlockContentKt.PremiumUnlockContent with every captured value in the original
 * argument order: three callbacks, the plan list, an int, and a restore callback. Only
 * changedFlagsSecond is treated as change bits and given the force bit. The other ints pass
 * through unchanged.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import functions.Function0;
import functions.Function2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import runtime.RecomposeScopeImplKt;

import stdlib.Unit;

public final class PremiumUnlockRenderer implements Function2 {
    public final Function1 onSelect;
    public final Function0 onPremium;
    public final Function0 onDismiss;
    public final List plans;
    /**
     * Passed as an ordinary parameter of PremiumUnlockContent, placed between the plan list and
     * onRestore, not as change bits.
     */
    public final int changedFlags;
    public final Function1 onRestore;
    public final int changedFlagsSecond;
    public final int extraFlags;

    public PremiumUnlockRenderer(Function1 onSelect, Function0 onPremium, Function0 onDismiss, List plans, int changedFlags, Function1 onRestore, int changedFlagsSecond, int extraFlags) {
        this.onSelect = onSelect;
        this.onPremium = onPremium;
        this.onDismiss = onDismiss;
        this.plans = plans;
        this.changedFlags = changedFlags;
        this.onRestore = onRestore;
        this.changedFlagsSecond = changedFlagsSecond;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The force bit goes on changedFlagsSecond because it sits right after the Composer
        // argument, where change bits are expected.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsSecond | 1);
        PremiumUnlockContentKt.PremiumUnlockContent(this.onSelect, this.onPremium, this.onDismiss, this.plans, this.changedFlags, this.onRestore, (Composer) composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
