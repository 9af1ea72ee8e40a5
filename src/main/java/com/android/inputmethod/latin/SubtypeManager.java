package com.android.inputmethod.latin;

import android.view.inputmethod.InputMethodSubtype;

/** The keyboard's current input method subtype (null until the service knows it). */
public final class SubtypeManager {
    private static final SubtypeManager sInstance = new SubtypeManager();

    private InputMethodSubtype mCurrentSubtype;

    private SubtypeManager() {
    }

    public static SubtypeManager getInstance() {
        return sInstance;
    }

    public InputMethodSubtype getCurrentSubtype() {
        return mCurrentSubtype;
    }

    void setCurrentSubtype(final InputMethodSubtype subtype) {
        mCurrentSubtype = subtype;
    }
}
