package com.android.inputmethod.keyboard;

import android.view.View;

import com.android.inputmethod.latin.LatinIme;

import app.ads.ClipPreviewPopup;
import app.ads.Marker;
import app.clipboard.ClipItem;
import app.clipboard.ClipboardDatabase;
import keyboard.media.StickerMediaUtils;
import normeno.keyboard.R;

/**
 * The keyboard's side of a clip's long-press preview (app.ads.ClipPreviewPopup): shows it over the
 * keys, and does what its pin, paste and delete buttons ask. The keyboard service owns one.
 */
public final class KeyboardClipController implements Marker {
    private final LatinIme mLatinIme;
    private ClipPreviewPopup mPreview;

    public KeyboardClipController(final LatinIme latinIme) {
        mLatinIme = latinIme;
    }

    /** Grows the preview of the clip from its row (sourceView) over the keyboard's keys. */
    public void showClipPreview(final ClipItem clip, final View sourceView) {
        // The preview is part of the input view, which the keyboard makes anew on a theme change
        final View previewView = mLatinIme.mKeyboardSwitcher.getMainKeyboardView().getRootView()
                .findViewById(R.id.container);
        if (mPreview == null || mPreview.getContainer() != previewView) {
            // -1: the layout's own colours
            mPreview = new ClipPreviewPopup(previewView, -1, -1, this);
        }
        mPreview.longTapToPrevClipView(clip, sourceView);
    }

    /** Pins an unpinned clip, unpins a pinned one. */
    public void clipPin(final ClipItem clip) {
        clip.pinned = !clip.pinned;
        try {
            ClipboardDatabase.getInstance(mLatinIme).addOrUpdateClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends the clip to the app being typed in: its text, or its image. */
    public void clipPaste(final ClipItem clip) {
        if (clip.imagePath != null) {
            StickerMediaUtils.INSTANCE.sendClipboardImage(clip.imagePath, mLatinIme);
        } else if (clip.text != null) {
            mLatinIme.inputLogic.mConnection.commitText(clip.text, 1);
        }
    }

    /** Deletes the clip's row, and its image file if it has one. */
    public void deleteClip(final ClipItem clip) {
        ClipboardDatabase.getInstance(mLatinIme).deleteClipItem(clip.id);
        if (clip.imagePath != null) {
            StickerMediaUtils.INSTANCE.deleteFile(clip.imagePath);
        }
    }
}
