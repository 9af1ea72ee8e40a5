/*
 * Re-runs one of two composables with the arguments saved at construction, chosen by variant.
 * Variant 0 calls ViewActionRunnable.AdBannerCompose, and any other value calls
 * ClipboardScreenKt.ClipboardEmptyState, both with the same modifier and flags.
 */
package app.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import vm.Unit;
import i1.RecomposeScopeImplKt;
import ln.Function2;

public final class AdBannerComposable implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * The argument order differs from the field order: the third int becomes variant, the first
     * becomes $$changed and the second becomes $$default.
     */
    public AdBannerComposable(int i, int i2, int i3, Modifier modifier) {
        this.variant = i3;
        this.modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // The lowest bit of the saved $$changed is set before updateChangedFlags.
                // $$default passes through unchanged, so defaulted parameters stay defaulted on
                // the re-run.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ViewActionRunnable.AdBannerCompose(this.modifier, composer, updateChangedFlags, this.$$default);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ClipboardScreenKt.ClipboardEmptyState(this.modifier, composer, updateChangedFlags, this.$$default);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
