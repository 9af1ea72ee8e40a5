package com.android.inputmethod.keyboard

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
// AdLogs, AdErrorBottomSheet missing: import ads.AdLogs
// ClipItemViewHolder missing: import clipboard.ClipItemViewHolder
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.auth.FirebaseAuth
// InfoFragment, InfoBottomSheet missing: import pages.InfoFragment
// PhotoZoomFragmentFactory missing: import photo.PhotoZoomFragmentFactory
import normeno.keyboard.BaseActivity
import normeno.keyboard.StoreActivity
import normeno.keyboard.extra.AboutActivity
import normeno.keyboard.extra.FactCheckActivity
import normeno.keyboard.helper.CustomPreference
// AdLogs, AdErrorBottomSheet missing: import sheets.AdErrorBottomSheet
// InfoFragment, InfoBottomSheet missing: import sheets.InfoBottomSheet
import sheet.LoginBottomSheet
import sheets.NotificationPermissionSheet
import app.ui2.TutorialLayoutHolder
// TutorialLevelPresenter missing (the tutorial is another version): import app.ui2.TutorialLevelPresenter
import app.ui.KeyMapFragment
// ProfileFragment missing everywhere: import ui.ProfileFragment
import app.ui.SettingsDialogCallback
import app.ui.StickerDownloadFragment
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
            // KeyboardTask missing: 0 -> (target as KeyboardTask).run()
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
            7 -> {
                val activity = target as StoreActivity
                // A retry is requested first, then the spinner is shown while the list and the
                // optional error view are hidden.
                activity.storeViewModel.retryAPIStoreData()
                activity.progressBar.visibility = View.VISIBLE
                activity.rvContents.visibility = View.GONE
                activity.errorView?.visibility = View.GONE
            }
            8 -> {
                val activity = target as BaseActivity
                // Sign-in state is read at click time, not when the listener was built. Signed-out
                // users get the login sheet; signed-in users get the profile.
                if (FirebaseAuth.getInstance().currentUser == null) {
                    LoginBottomSheet.show(activity)
                } else {
            // ProfileFragment missing everywhere:         ProfileFragment.inflate(activity, false)
                }
            }
            9 -> {
                val fragment2 = target as StickerDownloadFragment
                hideKeyboard(fragment2.requireActivity())
                fragment2.requireActivity().onBackPressed()
            }
            10 -> {
                (target as SwitchMaterial).isChecked = true
            }
            11 -> {
                (target as SettingsDialogCallback).onLaunchSettings()
            }
            // AdLogs, AdErrorBottomSheet missing: 12 -> {
            // AdLogs, AdErrorBottomSheet missing:     val target2 = target as AboutActivity
            // AdLogs, AdErrorBottomSheet missing:     // The sheet appears only when the debug pref is true. A missing pref counts as
            // AdLogs, AdErrorBottomSheet missing:     // false, so the click then does nothing.
            // AdLogs, AdErrorBottomSheet missing:     if (AiSettingsCache.getsBooleanFromPref(target2, "key_enable_debug_error_toast", false)) {
            // AdLogs, AdErrorBottomSheet missing:         val message = "\n ********** Load Success Response *********\n" + AdLogs.loadSuccessResponses +
            // AdLogs, AdErrorBottomSheet missing:             "\n*************************** \n********** Load Fail Responses *********\n" +
            // AdLogs, AdErrorBottomSheet missing:             AdLogs.loadFailResponses
            // AdLogs, AdErrorBottomSheet missing:         AdErrorBottomSheet.showAdErrorSheet(message, target2)
            // AdLogs, AdErrorBottomSheet missing:     }
            // AdLogs, AdErrorBottomSheet missing: }
            13 -> {
                val target3 = target as FactCheckActivity
                target3.onBackPressed()
            }
            // PhotoZoomFragmentFactory missing: 14 -> {
            // PhotoZoomFragmentFactory missing:     val photoZoomFragmentFactory = target as PhotoZoomFragmentFactory
            // PhotoZoomFragmentFactory missing:     photoZoomFragmentFactory.requireActivity().onBackPressed()
            // PhotoZoomFragmentFactory missing: }
            15 -> {
                val clickOnCross = (target as CustomPreference).clickOnCross
                // This does nothing while no cross handler is set.
                clickOnCross?.invoke()
            }
            // InfoFragment, InfoBottomSheet missing: 16 -> {
            // InfoFragment, InfoBottomSheet missing:     (target as InfoBottomSheet).dismiss()
            // InfoFragment, InfoBottomSheet missing: }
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
            // AdLogs, AdErrorBottomSheet missing: 18 -> {
            // AdLogs, AdErrorBottomSheet missing:     (target as AdErrorBottomSheet).dismiss()
            // AdLogs, AdErrorBottomSheet missing: }
            // TutorialLevelPresenter missing (the tutorial is another version): 19 -> {
            // TutorialLevelPresenter missing (the tutorial is another version):     val tutorialLevelPresenter = target as TutorialLevelPresenter
            // TutorialLevelPresenter missing (the tutorial is another version):     tutorialLevelPresenter.requireActivity().onBackPressed()
            // TutorialLevelPresenter missing (the tutorial is another version): }
            20 -> {
                val tutorialLayoutHolder1 = target as TutorialLayoutHolder
                tutorialLayoutHolder1.viewModel.getTutorialData()
            }
            // ClipItemViewHolder missing: 21 -> {
            // ClipItemViewHolder missing:     val holder = target as ClipItemViewHolder
            // ClipItemViewHolder missing:     holder.clipClickListener.onClipClick(holder.clip)
            // ClipItemViewHolder missing: }
            // InfoFragment, InfoBottomSheet missing: 27 -> {
            // InfoFragment, InfoBottomSheet missing:     // The activity is null once the fragment is detached, and the click is then
            // InfoFragment, InfoBottomSheet missing:     // ignored.
            // InfoFragment, InfoBottomSheet missing:     val activity1 = (target as InfoFragment).activity
            // InfoFragment, InfoBottomSheet missing:     activity1?.onBackPressed()
            // InfoFragment, InfoBottomSheet missing: }
            28 -> {
                (target as SetupWizardActivity).onClick(view)
            }
        }
    }

}
