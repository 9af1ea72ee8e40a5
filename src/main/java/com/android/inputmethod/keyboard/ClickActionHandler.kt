package com.android.inputmethod.keyboard

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
// joins with about (AdLogs, AdErrorBottomSheet missing): import ads.AdLogs
// joins with clipboard (ClipItemViewHolder missing): import clipboard.ClipItemViewHolder
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.auth.FirebaseAuth
// joins with info (InfoFragment, InfoBottomSheet missing): import pages.InfoFragment
// joins with fact-check (PhotoZoomFragmentFactory missing): import photo.PhotoZoomFragmentFactory
import normeno.keyboard.BaseActivity
import normeno.keyboard.StoreActivity
import normeno.keyboard.extra.AboutActivity
import normeno.keyboard.extra.FactCheckActivity
import normeno.keyboard.helper.CustomPreference
// joins with about (AdLogs, AdErrorBottomSheet missing): import sheets.AdErrorBottomSheet
// joins with info (InfoFragment, InfoBottomSheet missing): import sheets.InfoBottomSheet
import sheet.LoginBottomSheet
import sheets.NotificationPermissionSheet
import app.ui2.TutorialLayoutHolder
// joins with tutorial (another version): import app.ui2.TutorialLevelPresenter
import app.ui.KeyMapFragment
// joins with the View profile (ProfileFragment missing everywhere): import ui.ProfileFragment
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
            // joins with keyboard (KeyboardTask missing): 0 -> (target as KeyboardTask).run()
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
            // joins with the View profile (ProfileFragment missing everywhere):         ProfileFragment.inflate(activity, false)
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
            // joins with about (AdLogs, AdErrorBottomSheet missing): 12 -> {
            // joins with about (AdLogs, AdErrorBottomSheet missing):     val target2 = target as AboutActivity
            // joins with about (AdLogs, AdErrorBottomSheet missing):     // The sheet appears only when the debug pref is true. A missing pref counts as
            // joins with about (AdLogs, AdErrorBottomSheet missing):     // false, so the click then does nothing.
            // joins with about (AdLogs, AdErrorBottomSheet missing):     if (AiSettingsCache.getsBooleanFromPref(target2, "key_enable_debug_error_toast", false)) {
            // joins with about (AdLogs, AdErrorBottomSheet missing):         val message = "\n ********** Load Success Response *********\n" + AdLogs.loadSuccessResponses +
            // joins with about (AdLogs, AdErrorBottomSheet missing):             "\n*************************** \n********** Load Fail Responses *********\n" +
            // joins with about (AdLogs, AdErrorBottomSheet missing):             AdLogs.loadFailResponses
            // joins with about (AdLogs, AdErrorBottomSheet missing):         AdErrorBottomSheet.showAdErrorSheet(message, target2)
            // joins with about (AdLogs, AdErrorBottomSheet missing):     }
            // joins with about (AdLogs, AdErrorBottomSheet missing): }
            13 -> {
                val target3 = target as FactCheckActivity
                target3.onBackPressed()
            }
            // joins with fact-check (PhotoZoomFragmentFactory missing): 14 -> {
            // joins with fact-check (PhotoZoomFragmentFactory missing):     val photoZoomFragmentFactory = target as PhotoZoomFragmentFactory
            // joins with fact-check (PhotoZoomFragmentFactory missing):     photoZoomFragmentFactory.requireActivity().onBackPressed()
            // joins with fact-check (PhotoZoomFragmentFactory missing): }
            15 -> {
                val clickOnCross = (target as CustomPreference).clickOnCross
                // This does nothing while no cross handler is set.
                clickOnCross?.invoke()
            }
            // joins with info (InfoFragment, InfoBottomSheet missing): 16 -> {
            // joins with info (InfoFragment, InfoBottomSheet missing):     (target as InfoBottomSheet).dismiss()
            // joins with info (InfoFragment, InfoBottomSheet missing): }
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
            // joins with about (AdLogs, AdErrorBottomSheet missing): 18 -> {
            // joins with about (AdLogs, AdErrorBottomSheet missing):     (target as AdErrorBottomSheet).dismiss()
            // joins with about (AdLogs, AdErrorBottomSheet missing): }
            // joins with tutorial (another version): 19 -> {
            // joins with tutorial (another version):     val tutorialLevelPresenter = target as TutorialLevelPresenter
            // joins with tutorial (another version):     tutorialLevelPresenter.requireActivity().onBackPressed()
            // joins with tutorial (another version): }
            20 -> {
                val tutorialLayoutHolder1 = target as TutorialLayoutHolder
                tutorialLayoutHolder1.viewModel.getTutorialData()
            }
            // joins with clipboard (ClipItemViewHolder missing): 21 -> {
            // joins with clipboard (ClipItemViewHolder missing):     val holder = target as ClipItemViewHolder
            // joins with clipboard (ClipItemViewHolder missing):     holder.clipClickListener.onClipClick(holder.clip)
            // joins with clipboard (ClipItemViewHolder missing): }
            // joins with info (InfoFragment, InfoBottomSheet missing): 27 -> {
            // joins with info (InfoFragment, InfoBottomSheet missing):     // The activity is null once the fragment is detached, and the click is then
            // joins with info (InfoFragment, InfoBottomSheet missing):     // ignored.
            // joins with info (InfoFragment, InfoBottomSheet missing):     val activity1 = (target as InfoFragment).activity
            // joins with info (InfoFragment, InfoBottomSheet missing):     activity1?.onBackPressed()
            // joins with info (InfoFragment, InfoBottomSheet missing): }
            28 -> {
                (target as SetupWizardActivity).onClick(view)
            }
        }
    }

}
