/*
 * One class serves two composables that share the same parameters: text, enabled flag, click
 * action, change flags and extra flags. Kind 0 replays ThemeChooserComponents.ThemeSectionHeader,
 * and any other kind replays ProfileScreenKt.profileMenuRow. In both branches the stored
 * changedFlags get bit 0 set and pass through updateChangedFlags, and flags is forwarded
 * unchanged.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import app.screens.ProfileScreenKt;

public final class ThemeSectionHeaderComposable implements ln.m_2 {
    public final String text;
    public final boolean enabled;
    public final ln.a_2 onClick;
    public final int changedFlags;
    public final int flags;
    // 0 renders ThemeSectionHeader, any other value renders profileMenuRow
    public final int kind;

    /**
     * kind is fixed at construction, so a given instance always draws the same composable.
     */
    public ThemeSectionHeaderComposable(String text, boolean enabled, ln.a_2 onClick, int changedFlags, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedWrapper) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedWrapper).intValue();
                // For example, changedFlags 4 becomes 5 before updateChangedFlags. The default
                // branch repeats the same arithmetic.
                int updatedFlags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
                ThemeChooserComponents.ThemeSectionHeader(this.text, this.enabled, this.onClick, composer, updatedFlags, this.flags);
                return vm.y0_2.a;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedWrapper).intValue();
                int updatedFlags = i1.x3_2.updateChangedFlags(this.changedFlags | 1);
                ProfileScreenKt.profileMenuRow(this.text, this.enabled, this.onClick, composer, updatedFlags, this.flags);
                return vm.y0_2.a;
            }
        }
    }
}
