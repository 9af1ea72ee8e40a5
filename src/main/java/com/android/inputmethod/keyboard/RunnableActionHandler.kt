package com.android.inputmethod.keyboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
// joins with store: import keyboard.media.StickerPackDownloader
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.analytics.FirebaseAnalytics
// joins with store: import com.google.firebase.auth.FirebaseAuth
// joins with store: import java.lang.ref.WeakReference
import normeno.keyboard.BaseActivity
import normeno.keyboard.R
// joins with store: import normeno.keyboard.NormenoApp
// joins with store: import normeno.keyboard.model.StoreItemDetails
import billing.SubscriptionChecker
// joins with store: import app.ui.StickerDetailsFragment
// joins with store: import app.ui.SubscriptionDetailsFragment
// joins with themes: import app.ui.ThemeDetailsFragment
// held (missing, its kind 6 unknown): import ui.UiActionRunnable

/**
 * Runnable whose work is chosen by actionType. firstArg and secondArg are cast per branch, and
 * flag is passed to each branch.
 */
class RunnableActionHandler(
    val firstArg: Any?,
    val secondArg: Any?,
    val flag: Boolean,
    val actionType: Int
) : Runnable {

    // Overloads taking the same values in another order
    constructor(firstArg: Any?, flag: Boolean, secondArg: Any?, actionType: Int) : this(firstArg, secondArg, flag, actionType)
    constructor(flag: Boolean, firstArg: Any?, secondArg: Any?, actionType: Int) : this(firstArg, secondArg, flag, actionType)

    override fun run() {
        when (actionType) {
            // joins with store: 0 -> {
            // joins with store:     val manager = firstArg as KeyboardViewManager
            // joins with store:     // The item is held weakly. If it was collected, or the reference is null, nothing
            // joins with store:     // is downloaded.
            // joins with store:     val contextRef = secondArg as WeakReference<*>?
            // joins with store:     if (contextRef != null) {
            // joins with store:         (contextRef.get() as StoreItemDetails?)?.let {
            // joins with store:             // Null fields get defaults: id "0", other strings "", count 0, and uid
            // joins with store:             // "not_logged_in_id" when signed out.
            // joins with store:             val itemId = if (it.id != null) it.id else "0"
            // joins with store:             val packRootUrl = if (it.root != null) it.root else ""
            // joins with store:             val packNames = if (it.stickers != null) it.stickers else ""
            // joins with store:             val psid = if (it.image != null) it.image else ""
            // joins with store:             val uid = if (FirebaseAuth.getInstance().uid != null) FirebaseAuth.getInstance().uid else "not_logged_in_id"
            // joins with store:             val price = if (it.count != null) it.count.toInt() else 0
            // joins with store:             val name = if (it.name != null) it.name else ""

            // joins with store:             StickerPackDownloader
            // joins with store:                 .doDownloadTasks(manager.latinIme, itemId, packRootUrl, packNames, psid, uid, price, name, 1, true, null, true, flag)
            // joins with store:         }
            // joins with store:     }
            // joins with store: }

            // Sign-out sequence. flag decides whether a success toast is shown and whether the
            // screen is closed at the end.
            4 -> {
                val mActivity = firstArg as BaseActivity
                val versionName = secondArg as String
                val applicationContext = mActivity.applicationContext
                AiSettingsCache.setsBooleanIntoPref(applicationContext, "pref_ai_gplay_subscribed", false)
                if (flag) {
                    Toast.makeText(
                        mActivity,
                        mActivity.resources.getString(R.string.logout_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val ins = KeyboardViewManager.getInstance()
                val customThemeModel = ins?.currentCustomTheme
                // The light-mode theme id is reset to the default theme only when the current custom
                // theme has free == 0 and a non-empty uid.
                if (customThemeModel != null && customThemeModel.free == 0) {
                    if (!TextUtils.isEmpty(customThemeModel.uid)) {
                        KeyboardTheme.saveKeyboardThemeId(
                            KeyboardTheme.DEFAULT_THEME.themeId,
                            PreferenceManager.getDefaultSharedPreferences(mActivity),
                            "light_mode_theme"
                        )
                    }
                }
                val instance2 = KeyboardViewManager.getInstance()
                if (instance2 != null) {
                    // The token and fetch time are cleared separately, and each step is skipped
                    // when the manager or IME is absent.
                    val versionName2 = instance2.getmLatinIME()
                    if (versionName2 != null) {
                        versionName2.setUserIdToken(null)
                    }
                }
                val instance3 = KeyboardViewManager.getInstance()
                if (instance3 != null) {
                    val versionName3 = instance3.getmLatinIME()
                    if (versionName3 != null) {
                        versionName3.setLastTokenFetchedTime(0L)
                    }
                }
                // These run after the theme id is saved, so the keyboard redraws with the new id.
                KeyboardLayoutSet.onKeyboardThemeChanged()
                val instance4 = KeyboardViewManager.getInstance()
                instance4?.setShouldUpdateTheme(true)

                mActivity.loginView?.visibility = View.VISIBLE
                mActivity.userInfo = null
                mActivity.userInfoFetchedAt = 0L

                // Open detail screens are found by tag and refreshed for the signed-out state.
                // Screens that are not open are skipped.
                // joins with store: val stickerDetailsFragment = mActivity.supportFragmentManager.findFragmentByTag("StickerDetailsFragment")
                // joins with store: if (stickerDetailsFragment is StickerDetailsFragment) {
                // joins with store:     val fragment = stickerDetailsFragment
                // joins with store:     fragment.updateProfileInfoAfterLogout()
                // joins with store:     fragment.setBuyNowBackgroundAndVariables()
                // joins with store: }
                // joins with themes: val themeDetailsFragment = mActivity.supportFragmentManager.findFragmentByTag("KeyboardDetailsFragment")
                // joins with themes: if (themeDetailsFragment is ThemeDetailsFragment) {
                // joins with themes:     val fragment2 = themeDetailsFragment
                // joins with themes:     fragment2.updateProfileInfoAfterLogout()
                // joins with themes:     fragment2.setBuyNowBackgroundAndVariables()
                // joins with themes: }
                // joins with store: val subscriptionFragment = mActivity.supportFragmentManager.findFragmentByTag(
                // joins with store:     SubscriptionDetailsFragment.TAG
                // joins with store: )
                // joins with store: if (subscriptionFragment is SubscriptionDetailsFragment) {
                // joins with store:     val fragment3 = subscriptionFragment
                // joins with store:     fragment3.updateProfileInfoAfterLogout()
                // joins with store:     fragment3.setBuyNowBackgroundAndVariables()
                // joins with store: }
                // joins with store: (mActivity.applicationContext as NormenoApp).clearDownloadingInfo()
                AiSettingsCache.removeAKey(
                    mActivity.applicationContext,
                    "last_subs_data_fetch_time"
                )
                // The per-user key is USER_KEY_PREFIX followed by the string passed as secondArg.
                AiSettingsCache.removeAKey(
                    mActivity.applicationContext,
                    AiSettingsCache.USER_KEY_PREFIX + versionName
                )
                AiSettingsCache.removeAKey(
                    mActivity.applicationContext,
                    "logged_in_user_registration_complete"
                )
                AiSettingsCache.removeAKey(
                    mActivity.applicationContext,
                    "device_limit_happened"
                )
                // runOnUiThread runs this at once if already on the UI thread, and posts it
                // otherwise.
                // held (ui.UiActionRunnable is missing, its kind 6 unknown): mActivity.runOnUiThread(UiActionRunnable(mActivity, 6))
                FirebaseAnalytics.getInstance(mActivity).logEvent(
                    "user_logged_out",
                    Bundle()
                )
                // The local broadcast reaches only receivers in this process.
                LocalBroadcastManager.getInstance(mActivity.applicationContext)
                    .sendBroadcast(Intent().setAction("user_logged_out"))
                // Back navigation comes last, after all sign-out state is cleared.
                if (flag) {
                    mActivity.onBackPressed()
                }
            }

            5 -> {
                val string = firstArg as String?
                SubscriptionChecker.checkAndSaveSubscriptionValidityFromCustomClaim(
                    string, secondArg as Context, flag
                )
            }
        }
    }

}
