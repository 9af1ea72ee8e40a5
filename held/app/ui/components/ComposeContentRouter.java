/*
 * Restarts one of several composables from a single class, choosing by $nParametersOffset. Value 0
 * restarts the home ad banner, 1 a quick access item, 2 the spin screen's already-tried card, and
 * any other value the theme chooser. The three Object fields are cast in invoke to the types the
 * chosen composable expects, so the constructor and the mode value must agree. Every branch sets
 * the force bit on the captured change flags and passes extraFlags through unchanged.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.android.inputmethod.latin.utils.AdViewCache;

import functions.Function0;
import functions.Function2;
import functions.Function3;

import runtime.RecomposeScopeImplKt;

import app.screens.SpinWheelScreenKt;
import app.keyboard.theme.ThemeChooserScreenKt;
import app.keyboard.theme.ThemeDeleter;

import stdlib.Unit;

public final class ComposeContentRouter implements Function2 {
    // Selects the composable: 0 ad banner, 1 quick access item, 2 already-tried card, else theme chooser
    public final int $nParametersOffset;
    /**
     * Holds a String in modes 0, 1 and 2 and a Function3 otherwise. It is cast only inside invoke,
     * so a wrong type fails there with ClassCastException.
     */
    public final Object stringOrAction;
    /**
     * Holds an AdViewCache in mode 0, a Function0 in the theme chooser mode, and a String in modes
     * 1 and 2.
     */
    public final Object primary;
    /**
     * Holds a Modifier in mode 0, a Function0 in mode 1, a String in mode 2, and a ThemeDeleter
     * otherwise.
     */
    public final Object secondary;
    public final int changedFlags;
    /**
     * Handed to each callee as its last int argument. Unlike changedFlags, it is never given the
     * force bit.
     */
    public final int extraFlags;

    /**
     * Puts str into stringOrAction and str2 into primary, which suits modes 1 and 2, where both of
     * those fields are cast to String.
     */
    public ComposeContentRouter(String str, String str2, int i, int i2, int i3, Object obj) {
        this.$nParametersOffset = i3;
        this.stringOrAction = str;
        this.primary = str2;
        this.secondary = obj;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    /**
     * Stores obj in primary and obj2 in stringOrAction. Modes 0 and 3 need this constructor,
     * because they cast primary to an AdViewCache or a Function0.
     */
    public ComposeContentRouter(int i, Object obj, int i2, Object obj2, int i3, Object obj3) {
        this.$nParametersOffset = i3;
        this.primary = obj;
        this.stringOrAction = obj2;
        this.secondary = obj3;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.$nParametersOffset) {
            case 0:
                HomeComponentsKt.HomeAdBannerCompose((AdViewCache) this.primary, (String) this.stringOrAction, (Modifier) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                break;
            case 1:
                HomeComponentsKt.QuickAccessItem((String) this.stringOrAction, (String) this.primary, (Function0) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                break;
            case 2:
                SpinWheelScreenKt.AlreadyTriedCard((String) this.stringOrAction, (String) this.primary, (String) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                break;
            default:
                // Any mode other than 0, 1 or 2 lands here, including negative values, not only 3.
                ThemeChooserScreenKt.ThemeChooserScreen((Function0) this.primary, (Function3) this.stringOrAction, (ThemeDeleter) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
