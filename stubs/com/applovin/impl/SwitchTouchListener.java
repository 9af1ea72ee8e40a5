package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stands in for the AppLovin SDK's com.applovin.impl class into which R8 merged the touch lambdas
 * of the keyboard's layout-dialog switches (ThemeHelper.setupBanglaModeSwitchLayout, kinds 3-11);
 * the SDK isn't served. What those lambdas did is unknown: the touch goes on to the switch.
 */
public final class SwitchTouchListener implements View.OnTouchListener {
    private final int kind;

    public SwitchTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
