/*
 * The activity handles clicks for both step buttons in one listener. Step one hands off to the
 * system's input method settings. Step two opens the system keyboard picker and, without waiting
 * for a choice, stacks the setup steps fragment over the whole content on the back stack, so Back
 * returns to the two steps.
 */
package com.android.inputmethod.latin.setup;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import app.ui.SetupStepsFragment;
import normeno.keyboard.R;

/** The keyboard's setup: enable it in the system settings, pick it as the keyboard, then its setup steps. */
public class SetupWizardActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Becomes true once step one has launched the input method settings; it starts false in each
     * new instance of the activity.
     */
    public boolean hasOpenedImeSettings;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup_wizard);
        findViewById(R.id.setup_step1_action).setOnClickListener(this);
        findViewById(R.id.setup_step2_action).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Both buttons share this listener, so the view id decides the step; a click from any
        // other view does nothing.
        if (v.getId() == R.id.setup_step1_action) {
            final Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
            hasOpenedImeSettings = true;
        } else if (v.getId() == R.id.setup_step2_action) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showInputMethodPicker();
            // Enabled and picked: the setup steps (number row, height, language) follow here
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SetupStepsFragment.FACTORY.getInstance(true))
                    .addToBackStack(null)
                    .commit();
        }
    }
}
