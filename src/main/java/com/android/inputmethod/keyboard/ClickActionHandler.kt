package com.android.inputmethod.keyboard

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
// joins with about: import ads.AdLogs
// joins with clipboard: import clipboard.ClipItemViewHolder
// joins with about: import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.google.android.material.switchmaterial.SwitchMaterial
// joins with profile: import com.google.firebase.auth.FirebaseAuth
// joins with info: import pages.InfoFragment
// joins with fact-check: import photo.PhotoZoomFragmentFactory
// joins with profile: import normeno.keyboard.BaseActivity
// joins with store: import normeno.keyboard.StoreActivity
// joins with about: import normeno.keyboard.extra.AboutActivity
// joins with fact-check: import normeno.keyboard.extra.FactCheckActivity
// joins with settings: import normeno.keyboard.helper.CustomPreference
// joins with about: import sheets.AdErrorBottomSheet
// joins with info: import sheets.InfoBottomSheet
// joins with profile: import sheets.LoginBottomSheet
import sheets.NotificationPermissionSheet
import app.ui2.TutorialLayoutHolder
// joins with tutorial (another version): import app.ui2.TutorialLevelPresenter
import app.ui.KeyMapFragment
// joins with profile: import ui.ProfileFragment
import app.ui.SettingsDialogCallback
// joins with store: import app.ui.StickerDownloadFragment
import app.ui.WebFileDialogRegistry
import helpers.KeyboardHelper.hideKeyboard

/**
 * Click listener whose action on [target] is selected by [actionType]. Kinds 1-4, 22-26 and the
 * default copied library internals: they wait in held/com/android/inputmethod/keyboard/
 * ClickActionHandlerLibraryKinds.kt.
 */
class ClickActionHandler(val target: Any, val actionType: Int) : View.OnClickListener {
    /**
     * Each branch casts target to its own type, so the actionType given at construction must match
     * the target. A mismatch only fails, with ClassCastException, when the view is clicked.
     */
    override fun onClick(view: View) {
        when (actionType) {
            // joins with keyboard: 0 -> (target as KeyboardTask).run()
            5 -> {
                val fragment = target as WebFileDialogRegistry
                // The soft keyboard is hidden before the back navigation, while this fragment's
                // activity is still available.
                hideKeyboard(fragment.requireActivity())
                fragment.requireActivity().onBackPressed()
            }
            6 -> {
                val fragment = target as KeyMapFragment
                hideKeyboard(fragment.requireActivity())
                fragment.requireActivity().onBackPressed()
            }
            // joins with store: 7 -> {
            // joins with store:     val activity = target as StoreActivity
            // joins with store:     // A retry is requested first, then the spinner is shown while the list and the
            // joins with store:     // optional error view are hidden.
            // joins with store:     activity.storeViewModel.retryAPIStoreData()
            // joins with store:     activity.progressBar.visibility = View.VISIBLE
            // joins with store:     activity.rvContents.visibility = View.GONE
            // joins with store:     activity.errorView?.visibility = View.GONE
            // joins with store: }
            // joins with profile: 8 -> {
            // joins with profile:     val activity = target as BaseActivity
            // joins with profile:     // Sign-in state is read at click time, not when the listener was built. Signed-out
            // joins with profile:     // users get the login sheet; signed-in users get the profile.
            // joins with profile:     if (FirebaseAuth.getInstance().currentUser == null) {
            // joins with profile:         LoginBottomSheet.show(activity)
            // joins with profile:     } else {
            // joins with profile:         ProfileFragment.inflate(activity, false)
            // joins with profile:     }
            // joins with profile: }
            // joins with store: 9 -> {
            // joins with store:     val fragment2 = target as StickerDownloadFragment
            // joins with store:     hideKeyboard(fragment2.requireActivity())
            // joins with store:     fragment2.requireActivity().onBackPressed()
            // joins with store: }
            10 -> {
                (target as SwitchMaterial).isChecked = true
            }
            11 -> {
                (target as SettingsDialogCallback).onLaunchSettings()
            }
            // joins with about: 12 -> {
            // joins with about:     val target2 = target as AboutActivity
            // joins with about:     // The sheet appears only when the debug pref is true. A missing pref counts as
            // joins with about:     // false, so the click then does nothing.
            // joins with about:     if (AiSettingsCache.getsBooleanFromPref(target2, "key_enable_debug_error_toast", false)) {
            // joins with about:         val message = "\n ********** Load Success Response *********\n" + AdLogs.loadSuccessResponses +
            // joins with about:             "\n*************************** \n********** Load Fail Responses *********\n" +
            // joins with about:             AdLogs.loadFailResponses
            // joins with about:         AdErrorBottomSheet.showAdErrorSheet(message, target2)
            // joins with about:     }
            // joins with about: }
            // joins with fact-check: 13 -> {
            // joins with fact-check:     val target3 = target as FactCheckActivity
            // joins with fact-check:     target3.onBackPressed()
            // joins with fact-check: }
            // joins with fact-check: 14 -> {
            // joins with fact-check:     val photoZoomFragmentFactory = target as PhotoZoomFragmentFactory
            // joins with fact-check:     photoZoomFragmentFactory.requireActivity().onBackPressed()
            // joins with fact-check: }
            // joins with settings: 15 -> {
            // joins with settings:     val clickOnCross = (target as CustomPreference).clickOnCross
            // joins with settings:     // This does nothing while no cross handler is set.
            // joins with settings:     clickOnCross?.invoke()
            // joins with settings: }
            // joins with info: 16 -> {
            // joins with info:     (target as InfoBottomSheet).dismiss()
            // joins with info: }
            17 -> {
                val sheet = target as NotificationPermissionSheet
                sheet.dismiss()
                val sdkInt = Build.VERSION.SDK_INT
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that, or when
                // it is already granted, the click just dismisses the sheet.
                if (sdkInt >= 33 && ContextCompat.checkSelfPermission(
                        sheet.requireContext(),
                        "android.permission.POST_NOTIFICATIONS"
                    ) != PackageManager.PERMISSION_GRANTED && sdkInt >= 33
                ) {
                    sheet.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
            // joins with about: 18 -> {
            // joins with about:     (target as AdErrorBottomSheet).dismiss()
            // joins with about: }
            // joins with tutorial (another version): 19 -> {
            // joins with tutorial (another version):     val tutorialLevelPresenter = target as TutorialLevelPresenter
            // joins with tutorial (another version):     tutorialLevelPresenter.requireActivity().onBackPressed()
            // joins with tutorial (another version): }
            20 -> {
                val tutorialLayoutHolder1 = target as TutorialLayoutHolder
                tutorialLayoutHolder1.viewModel.getTutorialData()
            }
            // joins with clipboard: 21 -> {
            // joins with clipboard:     val holder = target as ClipItemViewHolder
            // joins with clipboard:     holder.clipClickListener.onClipClick(holder.clip)
            // joins with clipboard: }
            // joins with info: 27 -> {
            // joins with info:     // The activity is null once the fragment is detached, and the click is then
            // joins with info:     // ignored.
            // joins with info:     val activity1 = (target as InfoFragment).activity
            // joins with info:     activity1?.onBackPressed()
            // joins with info: }
            28 -> {
                (target as SetupWizardActivity).onClick(view)
            }
        }
    }

}
