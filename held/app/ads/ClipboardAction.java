package app.ads;

import action.Invokable;
import app.clipboard.ClipItem;
import com.android.inputmethod.keyboard.KeyboardClipController;
import result.EmptyResult;

public final class ClipboardAction implements Invokable {
    public final int mode;
    public final ClipPopup owner;
    public final ClipItem clip;

    public ClipboardAction(ClipPopup owner, ClipItem clip, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.clip = clip;
    }

    @Override
    public final Object invoke() {
        // keyboardListener must be a KeyboardClipController. Mode 0 pins, 1 pastes, and any other
        // value deletes the clip.
        switch (mode) {
            case 0:
                ((KeyboardClipController) owner.keyboardListener).clipPin(clip);
                break;
            case 1:
                ((KeyboardClipController) owner.keyboardListener).clipPaste(clip);
                break;
            default:
                ((KeyboardClipController) owner.keyboardListener).deleteClip(clip);
                break;
        }
        return EmptyResult.INSTANCE;
    }
}
