/*
 * Runs one of three jobs picked by actionType. The two untyped arguments and the boolean mean
 * different things for each kind. Kind 0 starts a sticker pack download for a store item held in a
 * weak reference. Kind 4 signs the user out locally: it clears subscription and token state, may
 * reset the theme, refreshes any open detail fragments, removes stored keys, then logs and
 * broadcasts "user_logged_out". Kind 5 hands a string and a Context to the subscription check.
 * Each kind casts its arguments to fixed types, so mismatched arguments throw ClassCastException
 * when run() executes. Any other actionType does nothing.
 */
package com.android.inputmethod.keyboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import keyboard.media.StickerPackDownloader
import com.android.inputmethod.latin.settings.AiSettingsCache
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import java.lang.ref.WeakReference
import normeno.keyboard.BaseActivity
import normeno.keyboard.StoreBaseActivity
import normeno.keyboard.R
import normeno.keyboard.NormenoApp
import normeno.keyboard.model.StoreItemDetails
import billing.SubscriptionChecker
import app.ui.StickerDetailsFragment
import app.ui.SubscriptionDetailsFragment
import app.ui.ThemeDetailsFragment
// held (missing, its kind 6 unknown): import ui.UiActionRunnable

class RunnableActionHandler(
    val firstArg: Any?,
    val secondArg: Any?,
    val flag: Boolean,
    val actionType: Int
) : Runnable {

    // Overloads taking the same values in another order
    constructor(firstArg: Any?, flag: Boolean, secondArg: Any?, actionType: Int) : this(firstArg, secondArg, flag, actionType)
    constructor(flag: Boolean, firstArg: Any?, secondArg: Any?, actionType: Int) : this(firstArg, secondArg, flag, actionType)

    /**
     * An actionType that matches no branch falls through the when and returns without any effect.
     */
    override fun run() {
        when (actionType) {
            0 -> {
                val manager = firstArg as KeyboardViewManager
                // If the reference is null, or its item has been collected, the download is
                // skipped silently.
                val contextRef = secondArg as WeakReference<*>?
                if (contextRef != null) {
                    (contextRef.get() as StoreItemDetails?)?.let {
                        // Each missing field gets a default: a null id becomes "0", a null count
                        // becomes a price of 0, and the other strings become "". The uid becomes
                        // "not_logged_in_id" when nobody is signed in.
                        val itemId = if (it.id != null) it.id else "0"
                        val packRootUrl = if (it.root != null) it.root else ""
                        val packNames = if (it.stickers != null) it.stickers else ""
                        val psid = if (it.image != null) it.image else ""
                        val uid = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"
                        val price = if (it.count != null) it.count.toInt() else 0
                        val name = if (it.name != null) it.name else ""

                        // flag is passed to the downloader unchanged as its last argument. Every
                        // other argument comes from the item, the uid or the constants written
                        // here.
                        StickerPackDownloader
                            .doDownloadTasks(manager.latinIme, itemId, packRootUrl, packNames, psid, uid, price, name, 1, true, null, true, flag)
                    }
                }
            }

            // In this kind, flag controls both the success toast and the final back press.
            // secondArg is the suffix of a per-user pref key that is removed further down.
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
                // getInstance may return null. The safe call then leaves customThemeModel null,
                // and the theme reset is skipped.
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
                // The input method's token and its fetch time are cleared in separate steps. Each
                // step re-reads the manager and is skipped without error if the manager or its
                // LatinIME is null.
                val instance2 = KeyboardViewManager.getInstance()
                if (instance2 != null) {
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
                // The activity's token too, or the next sign-in would take it as fresh and keep it.
                if (mActivity is StoreBaseActivity) {
                    mActivity.userIdToken = null
                    mActivity.setLastTokenFetchedTime(0L)
                }
                // Layout sets are told the theme changed and the manager is flagged to update its
                // theme, so a reset made above reaches the keyboard.
                KeyboardLayoutSet.onKeyboardThemeChanged()
                val instance4 = KeyboardViewManager.getInstance()
                instance4?.setShouldUpdateTheme(true)

                // The activity's login view is shown again and its cached user info is dropped. A
                // fetch time of 0L marks that cache as never fetched.
                mActivity.loginView?.visibility = View.VISIBLE
                mActivity.userInfo = null
                mActivity.userInfoFetchedAt = 0L

                // Each detail fragment is looked up by its tag and refreshes its profile info and
                // buy button. The is check skips the fragment when nothing is found or the tag
                // belongs to another type.
                val stickerDetailsFragment = mActivity.supportFragmentManager.findFragmentByTag("StickerDetailsFragment")
                if (stickerDetailsFragment is StickerDetailsFragment) {
                    val fragment = stickerDetailsFragment
                    fragment.updateProfileInfoAfterLogout()
                    fragment.setBuyNowBackgroundAndVariables()
                }
                val themeDetailsFragment = mActivity.supportFragmentManager.findFragmentByTag("KeyboardDetailsFragment")
                if (themeDetailsFragment is ThemeDetailsFragment) {
                    val fragment2 = themeDetailsFragment
                    fragment2.updateProfileInfoAfterLogout()
                    fragment2.setBuyNowBackgroundAndVariables()
                }
                val subscriptionFragment = mActivity.supportFragmentManager.findFragmentByTag(
                    SubscriptionDetailsFragment.TAG
                )
                if (subscriptionFragment is SubscriptionDetailsFragment) {
                    val fragment3 = subscriptionFragment
                    fragment3.updateProfileInfoAfterLogout()
                    fragment3.setBuyNowBackgroundAndVariables()
                }
                (mActivity.applicationContext as NormenoApp).clearDownloadingInfo()
                // Stored keys tied to the signed-out session are removed. One of them is built
                // from USER_KEY_PREFIX plus secondArg.
                AiSettingsCache.removeAKey(
                    mActivity.applicationContext,
                    "last_subs_data_fetch_time"
                )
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
                // The local broadcast reaches receivers in this process only. It is sent after all
                // the state above has been cleared.
                LocalBroadcastManager.getInstance(mActivity.applicationContext)
                    .sendBroadcast(Intent().setAction("user_logged_out"))
                // With flag true the activity goes back only after every cleanup step has run.
                if (flag) {
                    mActivity.onBackPressed()
                }
            }

            // firstArg may be null and is passed on as is. secondArg must be a Context, and flag
            // is forwarded unchanged.
            5 -> {
                val string = firstArg as String?
                SubscriptionChecker.checkAndSaveSubscriptionValidityFromCustomClaim(
                    string, secondArg as Context, flag
                )
            }
        }
    }

}
