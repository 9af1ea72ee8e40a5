package com.android.inputmethod.latin.utils;

import android.content.Context;

/** Sizes of the screen the keyboard shows on. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The screen's width in pixels. */
    public static int getCalculatedScreenWidthInPx(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
