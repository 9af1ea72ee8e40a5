package com.android.inputmethod.latin.utils;

import android.content.res.Resources;

import normeno.keyboard.R;

/** The keyboard's size on this screen. */
public final class KeyboardDimensUtils {
    /** The keyboard takes at most this share of the screen's height when limited. */
    private static final float MAX_HEIGHT_SHARE = 0.46f;

    private KeyboardDimensUtils() {
    }

    public static int getDefaultKeyboardWidth(final Resources res) {
        return res.getDisplayMetrics().widthPixels;
    }

    /** The default height times the scale (the user's height setting, or a preview's). */
    public static int getKeyboardHeight(final Resources res, final boolean limitToMaxHeight, final float scale) {
        final float height = res.getDimension(R.dimen.config_default_keyboard_height) * scale;
        if (!limitToMaxHeight) {
            return Math.round(height);
        }
        return Math.round(Math.min(height, res.getDisplayMetrics().heightPixels * MAX_HEIGHT_SHARE));
    }
}
