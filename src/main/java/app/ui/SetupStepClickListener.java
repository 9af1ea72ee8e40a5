/*
 * Drives the setup flow through the fragment's stepIndex counter. Each tap with step code 0
 * increments it and uses the new value to choose a child screen: 0 adds NumRowSetupFragment, 1
 * adds KeyboardHeightFragment and 2 adds KeyboardLangSetupFragment. Each screen goes into
 * R.id.contentView and onto the back stack under its own tag, built from the fragment's
 * hostContext. Any other value pops back and, on API 33 and up, may show a notification permission
 * sheet. Step codes other than 0 leave stepIndex unchanged.
 */
package app.ui;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import normeno.keyboard.R;

/**
 * Handles clicks in the setup flow. Step 0 moves SetupStepsFragment to its next setup screen, and
 * any other step only performs a back press.
 */
public final class SetupStepClickListener implements View.OnClickListener {
    public final int step;
    public final SetupStepsFragment fragment;

    public SetupStepClickListener(SetupStepsFragment fragment, int i) {
        this.step = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.step;
        SetupStepsFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Advance to the next setup step
                int i2 = fragment.stepIndex + 1;
                // The new value is stored before branching. The 0 branch is reached only when
                // stepIndex was -1 before this tap.
                fragment.stepIndex = i2;
                if (i2 == 0) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                    // add rather than replace keeps earlier child screens underneath.
                    // addToBackStack lets a back press remove the added screen again.
                    beginTransaction.add(R.id.contentView, NumRowSetupFragment.FACTORY.getInstance(fragment.hostContext), "SetupNumRow").addToBackStack("SetupNumRow").commit();
                    return;
                } else if (i2 != 1) {
                    if (i2 != 2) {
                        // Any value other than 0, 1 or 2, including a negative one, ends this path
                        // with a back press instead of adding a screen.
                        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                        FragmentActivity host = fragment.getActivity();
                        // Tiramisu is API 33, where POST_NOTIFICATIONS is a runtime permission.
                        // Below it, or with no host activity, nothing more happens after the back
                        // press.
                        if (host != null && host.getSupportFragmentManager() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Context ctx = fragment.requireContext();
                            // A result of 0 is PackageManager.PERMISSION_GRANTED, so the sheet is
                            // considered only while the permission is missing.
                            if (androidx.core.content.ContextCompat.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS") != 0) {
                                boolean showRationale = fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                                // The sheet appears only when shouldShowRequestPermissionRationale
                                // returns false. The AppSettings flag is set just before the sheet
                                // is shown.
                                if (!showRationale) {
                                    settings.AppSettings.setNotificationPermissionSheetShownInSetUp(true);
                                    // The sheet is shown through the activity's fragment manager,
                                    // not the fragment's child manager, under the tag
                                    // ShowNotificationPermissionSheet.
                                    sheets.NotificationPermissionSheet.FACTORY.getInstance().show(fragment.requireActivity().getSupportFragmentManager(), "ShowNotificationPermissionSheet");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    FragmentManager childFragmentManager2 = fragment.getChildFragmentManager();
                    FragmentTransaction beginTransaction2 = childFragmentManager2.beginTransaction();
                    KeyboardLangSetupFragment instance = KeyboardLangSetupFragment.FACTORY.getInstance(fragment.hostContext);
                    beginTransaction2.add(R.id.contentView, instance, "KeyboardLangSetup").addToBackStack("KeyboardLangSetup").commit();
                    return;
                } else {
                    FragmentManager childFragmentManager3 = fragment.getChildFragmentManager();
                    FragmentTransaction beginTransaction3 = childFragmentManager3.beginTransaction();
                    KeyboardHeightFragment instance2 = KeyboardHeightFragment.FACTORY.getInstance(fragment.hostContext);
                    beginTransaction3.add(R.id.contentView, instance2, "KeyboardHeightSetup").addToBackStack("KeyboardHeightSetup").commit();
                    return;
                }
            default:
                FragmentFactory fragmentFactory = SetupStepsFragment.FACTORY;
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
