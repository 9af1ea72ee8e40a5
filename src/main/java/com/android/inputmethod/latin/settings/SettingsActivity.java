/*
 * Shows the preferences from prefs_ime in a fragment that fills the activity's content, with an up
 * arrow that closes it; callers hide the arrow by passing false as the show_home_as_up extra.
 */
package com.android.inputmethod.latin.settings;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import normeno.keyboard.R;

/** The keyboard's settings screen, opened from the keyboard or the system's keyboard list. */
public final class SettingsActivity extends Activity {
    public static final String EXTRA_SHOW_HOME_AS_UP = "show_home_as_up";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra(EXTRA_SHOW_HOME_AS_UP, true));
        }
        // Only on a fresh start: after a restore the framework re-adds the fragment itself, and
        // adding another would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up just finishes, returning to whatever opened the screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static final class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.prefs_ime);
        }
    }
}
