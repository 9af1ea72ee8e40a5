/*
 * Restart lambda that calls one of three section composables again with the stored view model,
 * list and changed flags. sectionKind picks the target: 0 selects FunctionalKeysSection, 1 selects
 * SuggestionBarSection, and any other value selects KeysSection.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import java.util.List;

import core.Unit;
import functions.Function2;
import runtime.RecomposeScopeImplKt;
import theme.CustomThemeViewModel;

public final class KeysSectionContent implements Function2 {
    public final CustomThemeViewModel theme;

    /**
     * Takes the flags before sectionKind, so the third constructor argument is the mask and the
     * fourth chooses the section.
     */
    public KeysSectionContent(CustomThemeViewModel customThemeViewModel, List list, int i, int i2) {
        this.flags = i;
        this.sectionKind = i2;
        this.theme = customThemeViewModel;
        this.keys = list;
    }

    public final List keys;
    public final int flags;
    public final int sectionKind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.sectionKind;
        // The Integer argument is unboxed but ignored; the stored flags are used instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Sets the lowest bit of the stored mask before updateChangedFlags converts it for
                // this call. For example, flags 0 becomes 1 and flags 6 becomes 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CustomThemeComponentsKt.FunctionalKeysSection(this.theme, this.keys, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CustomThemeComponentsKt.SuggestionBarSection(this.theme, this.keys, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            // Every sectionKind other than 0 and 1, including negatives, reaches KeysSection.
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CustomThemeComponentsKt.KeysSection(this.theme, this.keys, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
