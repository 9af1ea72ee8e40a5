/*
 * Holds every argument of ClipboardScreenKt.ClipItemCard and replays that call when invoked with a
 * Composer, so the card can be run again later with the same inputs. The int passed in is unboxed
 * and ignored. The stored changed mask is passed through updateChangedFlags with its lowest bit
 * set, and defaultFlags is passed on unchanged. Some fields are declared after the constructor,
 * but the constructor still assigns all of them.
 */
package app.screens;

import app.clipboard.ClipItem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClipItemContentWrapper implements Function2 {
    public final ClipItem clip;
    public final int defaultFlags;
    public final Modifier modifier;
    public final boolean isSelectMode;
    public final Modifier contentModifier;
    public final int changed;
    public final boolean selected;

    /**
     * Arguments are stored by position: the two Function0 values become onClick and then
     * onLongClick, and they are forwarded to ClipItemCard in that order.
     */
    public ClipItemContentWrapper(ClipItem clipItem, boolean z, boolean z2, Modifier modifier, boolean z3, Modifier modifier2, Function0 function0, Function0 function02, int i, int i2) {
        this.clip = clipItem;
        this.selected = z;
        this.isSelectMode = z2;
        this.modifier = modifier;
        this.isEnabled = z3;
        this.contentModifier = modifier2;
        this.onClick = function0;
        this.onLongClick = function02;
        this.changed = i;
        this.defaultFlags = i2;
    }

    public final boolean isEnabled;
    public final Function0 onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored field is not changed; the OR is applied on each invoke, so a changed value of
        // 4 is sent as updateChangedFlags(5).
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ClipboardScreenKt.ClipItemCard(this.clip, this.selected, this.isSelectMode, this.modifier, this.isEnabled, this.contentModifier, this.onClick, this.onLongClick, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }

    public final Function0 onLongClick;
}
