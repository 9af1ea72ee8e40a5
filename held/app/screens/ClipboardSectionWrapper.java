/*
 * Replays a clip-content composable with the captured clip and the Composer it is given, choosing
 * the function by variant. The int argument from the caller is unboxed and discarded. Each branch
 * instead forwards the stored changed mask with its lowest bit set.
 */
package app.screens;

import app.clipboard.ClipItem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClipboardSectionWrapper implements Function2 {
    // 0 renders the clip as text, anything else as an image
    public final int variant;
    public final ClipItem clip;
    public final int changed;

    /**
     * The constructor order is clip, changed, variant, so the third argument picks the branch. For
     * example, (clip, 4, 1) calls ImageClipContent with updateChangedFlags(5).
     */
    public ClipboardSectionWrapper(ClipItem clipItem, int i, int i2) {
        this.variant = i2;
        this.clip = clipItem;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iUpdateChangedFlags;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches apply the same mask adjustment; only the composable they call
                // differs.
                iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ClipboardScreenKt.TextClipContent(this.clip, composer, iUpdateChangedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ClipboardScreenKt.ImageClipContent(this.clip, composer2, iUpdateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
