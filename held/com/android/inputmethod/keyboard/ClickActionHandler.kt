package com.android.inputmethod.keyboard

import android.content.pm.PackageManager
import android.os.Build
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import ads.AdLogs
import clipboard.ClipItemViewHolder
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.android.inputmethod.latin.setup.SetupWizardActivity
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.d2_2
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.auth.FirebaseAuth
import com.inmobi.media.C2
import com.inmobi.media.o9_2
import com.vanniktech.emoji.internal.EmojiImageView
import pages.InfoFragment
import photo.PhotoZoomFragmentFactory
import normeno.keyboard.BaseActivity
import normeno.keyboard.StoreActivity
import normeno.keyboard.extra.AboutActivity
import normeno.keyboard.extra.FactCheckActivity
import normeno.keyboard.helper.CustomPreference
import sheets.AdErrorBottomSheet
import sheets.InfoBottomSheet
import sheets.LoginBottomSheet
import sheets.NotificationPermissionSheet
import app.ui2.TutorialLayoutHolder
import app.ui2.TutorialLevelPresenter
import app.ui.KeyMapFragment
import ui.ProfileFragment
import ui.SettingsDialogCallback
import app.ui.StickerDownloadFragment
import app.ui.WebFileDialogRegistry
import util.hideKeyboard

/**
 * Click listener whose action on [target] is selected by [actionType].
 */
class ClickActionHandler(val target: Any, val actionType: Int) : View.OnClickListener {
    /**
     * Each branch casts target to its own type, so the actionType given at construction must match
     * the target. A mismatch only fails, with ClassCastException, when the view is clicked.
     */
    override fun onClick(view: View) {
        when (actionType) {
            0 -> (target as KeyboardTask).run()
            1 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            2 -> (target as d2_2).cancel()
            3 -> (target as com.facebook.login.q_2).onCancel()
            4 -> {
                (target as com.google.android.material.datepicker.x_2).g()
                throw NullPointerException()
            }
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
                    ProfileFragment.inflate(activity, false)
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
            12 -> {
                val target2 = target as AboutActivity
                // The sheet appears only when the debug pref is true. A missing pref counts as
                // false, so the click then does nothing.
                if (AiSettingsCache.getsBooleanFromPref(target2, "key_enable_debug_error_toast", false)) {
                    val message = "\n ********** Load Success Response *********\n" + AdLogs.loadSuccessResponses +
                        "\n*************************** \n********** Load Fail Responses *********\n" +
                        AdLogs.loadFailResponses
                    AdErrorBottomSheet.showAdErrorSheet(message, target2)
                }
            }
            13 -> {
                val target3 = target as FactCheckActivity
                target3.onBackPressed()
            }
            14 -> {
                val photoZoomFragmentFactory = target as PhotoZoomFragmentFactory
                photoZoomFragmentFactory.requireActivity().onBackPressed()
            }
            15 -> {
                val clickOnCross = (target as CustomPreference).clickOnCross
                // This does nothing while no cross handler is set.
                clickOnCross?.invoke()
            }
            16 -> {
                (target as InfoBottomSheet).dismiss()
            }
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
            18 -> {
                (target as AdErrorBottomSheet).dismiss()
            }
            19 -> {
                val tutorialLevelPresenter = target as TutorialLevelPresenter
                tutorialLevelPresenter.requireActivity().onBackPressed()
            }
            20 -> {
                val tutorialLayoutHolder1 = target as TutorialLayoutHolder
                tutorialLayoutHolder1.viewModel.getTutorialData()
            }
            21 -> {
                val holder = target as ClipItemViewHolder
                holder.clipClickListener.onClipClick(holder.clip)
            }
            22 -> {
                val delegate = target as qf.e_2
                val editText = delegate.i
                if (editText != null) {
                    // This empties the existing Editable in place. k() runs only when the edit
                    // text exists.
                    editText.text?.clear()
                    delegate.k()
                }
            }
            23 -> {
                (target as qf.m_2).o()
            }
            24 -> {
                val delegate = target as qf.z_2
                val editText = delegate.f
                if (editText != null) {
                    // The caret position is read before the transformation method is swapped,
                    // because setting one on a TextView can move the selection. A value of -1 (no
                    // selection) is not restored.
                    val cursorPos = editText.selectionEnd
                    val currentEditText = delegate.f
                    // Masked text becomes plain, and any other state, including no method at all,
                    // becomes masked.
                    if (currentEditText != null && currentEditText.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursorPos >= 0) {
                        delegate.f.setSelection(cursorPos)
                    }
                    delegate.k()
                }
            }
            25 -> {
                C2.a(target as C2, view)
            }
            26 -> {
                o9_2.a(target as o9_2, view)
            }
            27 -> {
                // The activity is null once the fragment is detached, and the click is then
                // ignored.
                val activity1 = (target as InfoFragment).activity
                activity1?.onBackPressed()
            }
            28 -> {
                (target as SetupWizardActivity).onClick(view)
            }
            else -> {
                // Every actionType not listed above lands here, negatives included, so any other
                // value needs an EmojiImageView target. Nothing happens when no listener is set;
                // with a listener set, a null d throws.
                val emojiImageView = target as EmojiImageView
                val listener = emojiImageView.e
                if (listener != null) {
                    listener.onEmojiClick(emojiImageView.d!!, emojiImageView)
                }
            }
        }
    }

}
