package unnamed

// joins with other: import account.UserAccountItem
// joins with themes: import android.content.Context
// joins with other: import android.content.Intent
// joins with other: import android.graphics.Bitmap
// joins with AI: import android.net.Uri
// joins with themes: import android.os.Bundle
// joins with themes: import android.preference.PreferenceManager
// joins with survey: import androidx.compose.animation.AnimatedContentTransitionScope
// joins with survey: import androidx.compose.animation.core.tween
// joins with survey: import androidx.compose.animation.slideInHorizontally
// joins with survey: import androidx.compose.animation.slideOutHorizontally
// joins with survey: import androidx.compose.animation.togetherWith
// joins with themes: import androidx.core.os.bundleOf
import callbacks.CustomClaimsListener
// joins with other: import callbacks.DeepLinkCallback
import callbacks.SubscriptionCallback
// joins with themes: import com.android.inputmethod.keyboard.KeyboardSwitcherLocale
// joins with themes: import com.android.inputmethod.keyboard.KeyboardTheme
// joins with themes: import com.android.inputmethod.keyboard.KeyboardViewManager
// joins with themes: import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.GetTokenResult
// joins with other: import com.google.firebase.dynamiclinks.PendingDynamicLinkData
// joins with themes: import database.ThemeDatabaseHelper
import org.json.JSONObject
// joins with other: import share.ImageShareFragment
import app.ads.SubscriptionManager
// joins with survey: import survey.ParentQuestionSuccess
// joins with AI: import app.ui.AiFeaturesView
// joins with themes: import ui.FragmentNavigator
// joins with themes: import app.ui.ThemeDetailsFragment2
// joins with other: import util.StorageUtils
// joins with other: import java.io.File
// joins with other: import java.io.FileOutputStream
// joins with other: import java.io.IOException

/**
 * Several small lambda bodies merged into one class; [actionId] selects the body
 * and [capturedArg] is the value it captured.
 */
class ActionDispatcherFunction(
    @JvmField val capturedArg: Any?,
    @JvmField val actionId: Int,
) : Function1<Any?, Any?> {

    /**
     * Each branch casts capturedArg and input to its own types, so an actionId paired with the
     * wrong values fails with ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (actionId) {
        // joins with survey: 0 -> {
        // joins with survey:     val question = capturedArg as ParentQuestionSuccess
        // joins with survey:     val transitionScope = input as AnimatedContentTransitionScope<*>
        // joins with survey:     // A higher target indexNumber counts as moving forward and gets the 400 ms slide pair;
        // joins with survey:     // an equal or lower index gets the shorter 200 ms pair.
        // joins with survey:     if ((transitionScope.targetState as ParentQuestionSuccess).indexNumber >
        // joins with survey:         (transitionScope.initialState as ParentQuestionSuccess).indexNumber
        // joins with survey:     ) {
        // joins with survey:         val targetState = transitionScope.targetState
        // joins with survey:         val initialState = transitionScope.initialState
        // joins with survey:         val questionId = question.questionsSurveyList?.id
        // joins with survey:         println("question:currentScreenType ::::<>  targetState $targetState <>< initialState $initialState  q id $questionId")
        // joins with survey:         slideInHorizontally(tween(400), SlideOffsetLambda(1) as (Int) -> Int) togetherWith
        // joins with survey:             slideOutHorizontally(tween(400), SlideOffsetLambda(2) as (Int) -> Int)
        // joins with survey:     } else {
        // joins with survey:         slideInHorizontally(tween(200), SlideOffsetLambda(3) as (Int) -> Int) togetherWith
        // joins with survey:             slideOutHorizontally(tween(200), SlideOffsetLambda(1) as (Int) -> Int)
        // joins with survey:     }
        // joins with survey: }
        // joins with themes: 7 -> {
        // joins with themes:     val themeDetailsFragment = capturedArg as ThemeDetailsFragment2
        // joins with themes:     val mode = input as String
        // joins with themes:     ThemeDetailsFragment2.Companion
        // joins with themes:     themeDetailsFragment.keyboardTheme.toString()
        // joins with themes:     // Nothing is applied while keyboardTheme is null, and the !! further down depends on
        // joins with themes:     // this check.
        // joins with themes:     if (themeDetailsFragment.keyboardTheme != null) {
        // joins with themes:         val hostActivity = themeDetailsFragment.activity as? l.p_2
        // joins with themes:         if (hostActivity != null) {
        // joins with themes:             FragmentNavigator.showFragment(hostActivity, themeDetailsFragment.fragmentToShow)
        // joins with themes:         }
        // joins with themes:         val context = themeDetailsFragment.context
        // joins with themes:         val database = ThemeDatabaseHelper.getInstance(context?.applicationContext)
        // joins with themes:         val backupContext = themeDetailsFragment.context
        // joins with themes:         val backupAvailable =
        // joins with themes:             if (backupContext != null && StorageUtils.isBackupAvailable(backupContext)) 1 else 0
        // joins with themes:         themeDetailsFragment.themeModel?.setThemeBackupAvailable(backupAvailable)
        // joins with themes:         if (themeDetailsFragment.isCustomTheme) {
        // joins with themes:             val externalDir = StorageUtils.getExternalDirForKBBg(
        // joins with themes:                 themeDetailsFragment.requireActivity(),
        // joins with themes:                 "kbd_bg_color_" + themeDetailsFragment.themeModel?.themeId + ".png"
        // joins with themes:             )
        // joins with themes:             val backgroundFile = File(
        // joins with themes:                 externalDir,
        // joins with themes:                 "kbd_bg_color_" + themeDetailsFragment.themeModel?.themeId + ".png"
        // joins with themes:             )
        // joins with themes:             val themeModel = themeDetailsFragment.themeModel
        // joins with themes:             if (themeModel != null) {
        // joins with themes:                 val absolutePath = backgroundFile.absolutePath
        // joins with themes:                 // For custom themes this replaces the earlier flag; it becomes 0 when the
        // joins with themes:                 // background path contains "noBackupForKb".
        // joins with themes:                 themeModel.setThemeBackupAvailable(if (!absolutePath.contains("noBackupForKb")) 1 else 0)
        // joins with themes:             }
        // joins with themes:             val backgroundBitmap = themeDetailsFragment.backgroundBitmap
        // joins with themes:             // The PNG is written before the theme row is saved. A null bitmap skips the
        // joins with themes:             // write but the row is still saved.
        // joins with themes:             if (backgroundBitmap != null) {
        // joins with themes:                 FileOutputStream(backgroundFile).use {
        // joins with themes:                     backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        // joins with themes:                 }
        // joins with themes:             }
        // joins with themes:             database.addCustomTheme(themeDetailsFragment.themeModel, database.writableDatabase)
        // joins with themes:         }
        // joins with themes:         // Custom themes were already saved above. Only non-custom themes with an
        // joins with themes:         // apiThemeId store the key-background choice here.
        // joins with themes:         if (themeDetailsFragment.themeModel?.apiThemeId != null && !themeDetailsFragment.isCustomTheme) {
        // joins with themes:             themeDetailsFragment.themeModel?.setWithKeyBg(if (themeDetailsFragment.withKeyBackground) 1 else 0)
        // joins with themes:             database.addCustomTheme(themeDetailsFragment.themeModel, database.writableDatabase)
        // joins with themes:         }
        // joins with themes:         val keyboardTheme = themeDetailsFragment.keyboardTheme!!
        // joins with themes:         // The theme id is saved under this mode before KeyboardSwitcherLocale is notified
        // joins with themes:         // and the current custom theme is cleared.
        // joins with themes:         KeyboardTheme.saveKeyboardThemeId(
        // joins with themes:             keyboardTheme.themeId,
        // joins with themes:             PreferenceManager.getDefaultSharedPreferences(themeDetailsFragment.context),
        // joins with themes:             mode
        // joins with themes:         )
        // joins with themes:         KeyboardSwitcherLocale.onKeyboardThemeChanged()
        // joins with themes:         KeyboardViewManager.getInstance().setCurrentCustomTheme(null)
        // joins with themes:         // The result bundle is empty; only the "update_adapter" key is sent.
        // joins with themes:         themeDetailsFragment.activity?.supportFragmentManager?.setFragmentResult("update_adapter", bundleOf())
        // joins with themes:         // A missing theme name is logged as an empty string.
        // joins with themes:         val themeName = themeDetailsFragment.keyboardTheme?.themeName ?: ""
        // joins with themes:         val bundle = bundleOf("theme_applied" to themeName)
        // joins with themes:         FirebaseAnalytics.getInstance(themeDetailsFragment.requireActivity())
        // joins with themes:             .logEvent("theme_apply_with_Key_bg", bundleOf())
        // joins with themes:         FirebaseAnalytics.getInstance(themeDetailsFragment.requireActivity())
        // joins with themes:             .logEvent("apply_default_theme", bundle)
        // joins with themes:         themeDetailsFragment.updateApplyButton(false, true)
        // joins with themes:     }
        // joins with themes:     Unit
        // joins with themes: }
        // joins with AI: 8 -> {
        // joins with AI:     val featuresView = capturedArg as AiFeaturesView
        // joins with AI:     val uri = input as Uri
        // joins with AI:     featuresView.applyFeatureMode()
        // joins with AI:     featuresView.onImagePicked(uri)
        // joins with AI:     Unit
        // joins with AI: }
        // joins with other: 11 -> {
        // joins with other:     val deepLinkCallback = capturedArg as DeepLinkCallback?
        // joins with other:     val linkData = input as PendingDynamicLinkData?
        // joins with other:     if (linkData != null) {
        // joins with other:         val link = linkData.link
        // joins with other:         if (link != null) {
        // joins with other:             val type = link.getQueryParameter("type")
        // joins with other:             val id = link.getQueryParameter("id")
        // joins with other:             link.toString()
        // joins with other:             deepLinkCallback?.onFetched(type, id)
        // joins with other:         } else {
        // joins with other:             deepLinkCallback?.onFailed()
        // joins with other:         }
        // joins with other:     } else {
        // joins with other:         deepLinkCallback?.onFailed()
        // joins with other:     }
        // joins with other:     Unit
        // joins with other: }
        12 -> {
            val subscriptionCallback = capturedArg as SubscriptionCallback?
            val tokenResult = input as GetTokenResult?
            if (tokenResult != null) {
                SubscriptionManager.checkAndSaveAISubscriptionFromToken(
                    tokenResult,
                    ActionDispatcher(7, tokenResult, subscriptionCallback)
                )
            }
            Unit
        }
        13 -> {
            val claimsCallback = capturedArg as CustomClaimsListener?
            val tokenResult = input as GetTokenResult?
            var claimsJson: String? = null
            if (tokenResult != null) {
                val claims = tokenResult.claims
                // Claims are serialised only when present and non-empty. A JSON failure is printed
                // and claimsJson stays null.
                if (claims != null && !claims.isEmpty()) {
                    try {
                        claimsJson = JSONObject(tokenResult.claims).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            if (tokenResult != null) {
                val token = tokenResult.token
                // The callback needs a non-null token but may still receive a null claimsJson.
                if (token != null && claimsCallback != null) {
                    claimsCallback.onGettingCustomClaims(claimsJson, token)
                }
            }
            Unit
        }
        // joins with other: 22 -> {
        // joins with other:     val imageShareFragment = capturedArg as ImageShareFragment
        // joins with other:     val uri = input as Uri?
        // joins with other:     ImageShareFragment.Companion
        // joins with other:     // Uri.EMPTY means there is nothing to share, so no intent is started.
        // joins with other:     if (uri != Uri.EMPTY) {
        // joins with other:         val shareUri = uri!!
        // joins with other:         shareUri.toString()
        // joins with other:         val intent = Intent("android.intent.action.SEND")
        // joins with other:         intent.addFlags(1)
        // joins with other:         intent.setType("image/*")
        // joins with other:         intent.putExtra("android.intent.extra.STREAM", shareUri)
        // joins with other:         intent.setFlags(268435456)
        // joins with other:         imageShareFragment.startActivity(intent)
        // joins with other:     }
        // joins with other:     Unit
        // joins with other: }
        // The library kinds wait in held/unnamed/ActionDispatcherFunctionLibraryKinds.kt.
        else -> throw IllegalArgumentException("kind $actionId is not joined here")
    }
}
