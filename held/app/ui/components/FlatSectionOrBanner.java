/*
 * Restarts either a flat section of the custom theme editor or the home top banner, chosen by the
 * caller-supplied $nParametersOffset. In mode 0, label and content are cast to String and
 * Function2. In any other mode, both are cast to Function0. The boolean and the extra flags pass
 * through unchanged, while changedFlags gets the force bit. A caller that pairs a mode with the
 * wrong value types gets ClassCastException only when invoke runs.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import functions.Function0;
import functions.Function2;

import runtime.RecomposeScopeImplKt;

import stdlib.Function;
import stdlib.Unit;

public final class FlatSectionOrBanner implements Function2 {
    // 0 renders a flat section, any other value renders the top banner
    public final int $nParametersOffset;
    /**
     * A String title in mode 0 and a Function0 otherwise.
     */
    public final Object label;
    public final boolean flagValue;
    /**
     * A composable Function2 body in mode 0 and a Function0 otherwise.
     */
    public final Function content;
    public final int changedFlags;
    /**
     * Forwarded unchanged as the callee's final int argument.
     */
    public final int flags;

    public FlatSectionOrBanner(Object label, boolean flagValue, Function content, int changedFlags, int flags, int nParametersOffset) {
        this.$nParametersOffset = nParametersOffset;
        this.label = label;
        this.flagValue = flagValue;
        this.content = content;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags = this.$nParametersOffset;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (updateChangedFlags) {
            case 0: {
                String label = (String) this.label;
                Function2 content = (Function2) this.content;
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CustomThemeComponentsKt.FlatSection(label, this.flagValue, content, (Composer) composer, updateChangedFlags, this.flags);
                break;
            }
            default: {
                Function0 label = (Function0) this.label;
                Function0 content = (Function0) this.content;
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeComponentsKt.TopBanner(label, this.flagValue, content, (Composer) composer, updateChangedFlags, this.flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
