/*
 * Handles two settings-dialog callbacks for the running keyboard service. Launching settings first
 * commits any composing text, then hides the keyboard window and closes its view, and then starts
 * SettingsActivity with extras that mark the entry point. A mode switch clears the layout cache,
 * reloads settings and rebuilds the keyboard for the current editor. It then chooses the next
 * keyboard or the alphabet keyboard from the switcher's static mode state.
 */
package com.android.inputmethod.latin;

import android.content.Intent;

import com.android.inputmethod.keyboard.KeyboardSwitcher;
import com.android.inputmethod.keyboard.KeyboardLayoutSet;
import com.android.inputmethod.keyboard.MainKeyboardView;
import com.android.inputmethod.latin.settings.SettingsActivity;

import app.ui.SettingsDialogCallback;

public final class ImeActionListener implements SettingsDialogCallback {
    public final LatinIme service;

    public ImeActionListener(LatinIme service) {
        this.service = service;
    }

    @Override
    public void onLaunchSettings() {
        // first, manually flush out existing composing
        service.inputLogic.commitTyped(service.settingsHolder.getCurrent(), "");

        service.requestHideSelf(0);
        final MainKeyboardView keyboardView = service.mKeyboardSwitcher.getMainKeyboardView();
        if (keyboardView != null) {
            keyboardView.closing();
        }
        final Intent intent = new Intent();
        intent.setClass(service, SettingsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a service
        // context rather than from an activity.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(
                "show_home_as_up", false);
        intent.putExtra("entry", "long_press_comma");
        service.startActivity(intent);
    }

    @Override
    public void onModeSwitch() {
        KeyboardLayoutSet.onSystemLocaleChanged();
        service.loadSettings();
        service.mKeyboardSwitcher.loadKeyboard(
                service.getCurrentInputEditorInfo(),
                service.settingsHolder.getCurrent(),
                service.getCurrentAutoCapsState(),
                service.getCurrentRecapitalizeState());
        // Only a mode state of exactly 1 advances to the next keyboard; any other value returns to
        // the alphabet layout.
        if (KeyboardSwitcher.modeSwitchState == 1) {
            service.mKeyboardSwitcher.switchToNextKeyboard();
        } else {
            service.mKeyboardSwitcher.setAlphabetKeyboard();
        }
    }
}
