/*
 * Restarts CustomThemeComponentsKt.PresetChip with the captured preset list, selected flag, click
 * callback and change flags. The flags value is computed once before the switch, because every
 * branch passes the same adjusted value to the same call.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import functions.Function0;
import functions.Function2;

import java.util.List;

import runtime.RecomposeScopeImplKt;

import stdlib.Unit;

public final class PresetChipRenderer implements Function2 {
    // Variant index; both variants render the same chip
    public final int $nParametersOffset;
    public final List presetList;
    public final boolean selected;
    /**
     * Called by the chip on a click. It is never invoked here.
     */
    public final Function0 onClick;
    public final int changedFlags;

    public PresetChipRenderer(List presetList, boolean selected, Function0 onClick, int changedFlags, int nParametersOffset) {
        this.$nParametersOffset = nParametersOffset;
        this.presetList = presetList;
        this.selected = selected;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags = this.$nParametersOffset;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The force bit makes the chip recompose on restart. For example, a captured 2 becomes 3
        // before updateChangedFlags adjusts it.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (updateChangedFlags) {
            case 0:
                CustomThemeComponentsKt.PresetChip(this.presetList, this.selected, this.onClick, composer, i);
                return Unit.INSTANCE;
            default:
                CustomThemeComponentsKt.PresetChip(this.presetList, this.selected, this.onClick, composer, i);
                return Unit.INSTANCE;
        }
    }
}
