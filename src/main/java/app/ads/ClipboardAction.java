/*
 * Runs one deferred clip operation on the clip controller reached through a ClipPreviewPopup,
 * chosen by the mode given at construction. It is a Kotlin Function0 so it can be handed to the
 * popup's animateBackToSource, as KeyboardClickListener does.
 */
package app.ads;

import app.clipboard.ClipItem;
import com.android.inputmethod.keyboard.KeyboardClipController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClipboardAction implements Function0<Unit> {
    public final int mode;
    public final ClipPreviewPopup owner;
    public final ClipItem clip;

    public ClipboardAction(ClipPreviewPopup owner, ClipItem clip, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.clip = clip;
    }

    @Override
    public final Unit invoke() {
        // onClickViewFromClipPrev must be a KeyboardClipController. Mode 0 pins, 1 pastes, and any
        // other value deletes the clip.
        switch (mode) {
            case 0:
                ((KeyboardClipController) owner.getOnClickViewFromClipPrev()).clipPin(clip);
                break;
            case 1:
                ((KeyboardClipController) owner.getOnClickViewFromClipPrev()).clipPaste(clip);
                break;
            default:
                ((KeyboardClipController) owner.getOnClickViewFromClipPrev()).deleteClip(clip);
                break;
        }
        // Unit.INSTANCE is the Kotlin no-value result that every Function0<Unit> has to return.
        return Unit.INSTANCE;
    }
}
