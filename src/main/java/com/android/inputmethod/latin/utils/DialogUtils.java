package com.android.inputmethod.latin.utils;

import android.content.Context;
import android.view.ContextThemeWrapper;

/** Dialogs the keyboard shows over other apps, in the platform's dialog look. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static Context getPlatformDialogThemeContext(final Context context) {
        return new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog);
    }
}
