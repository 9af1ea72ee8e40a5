/*
 * Captures every argument of a CurrentThemeCard call so the call can be repeated later with the
 * same values. invoke ignores the flags it receives. Instead it sets bit 0 of the stored
 * changedFlags and hands the result, along with the stored flags, to
 * ThemeChooserComponents.CurrentThemeCard.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class CurrentThemeCardComposable implements ln.m_2 {
    public final Object theme;
    public final String name;
    public final boolean selected;
    public final List options;
    public final Modifier modifier;
    public final ln.a_2 onClick;
    public final int changedFlags;
    public final int flags;

    public CurrentThemeCardComposable(Object theme, String name, boolean selected, List options, Modifier modifier, ln.a_2 onClick, int changedFlags, int flags) {
        this.theme = theme;
        this.name = name;
        this.selected = selected;
        this.options = options;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedWrapper) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedWrapper).intValue();
        // For example, stored changedFlags 6 becomes 7 before updateChangedFlags processes it. A
        // value whose bit 0 is already set is unchanged by the OR.
        int updatedFlags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
        ThemeChooserComponents.CurrentThemeCard(this.theme, this.name, this.selected, this.options, this.modifier, this.onClick, composer, updatedFlags, this.flags);
        return vm.y0_2.a;
    }
}
