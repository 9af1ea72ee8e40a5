package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.preference.PreferenceManager
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import callbacks.CustomClaimsListener
// joins with deep links: import callbacks.DeepLinkCallback
import callbacks.SubscriptionCallback
import com.android.inputmethod.keyboard.KeyboardLayoutSet
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.GetTokenResult
// joins with deep links: import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.clipboard.ClipboardDatabase
import org.json.JSONObject
// joins with image share: import share.ImageShareFragment
import app.ads.SubscriptionManager
// joins with survey: import survey.ParentQuestionSuccess
import app.ui.AiFeaturesView
import ui.FragmentNavigator
import app.ui.ThemeDetailsFragment2
import keyboard.media.StickerMediaUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Several small lambda bodies merged into one class; [actionId] selects the body
 * and [capturedArg] is the value it captured.
 */
class ActionDispatcherFunction(
    @JvmField val capturedArg: Any?,
    @JvmField val actionId: Int,
) : Function1<Any?, Any?> {

    /**
     * The branches of other areas are marked "joins with"; the copies of library internals wait in
     * held/unnamed/ActionDispatcherFunctionLibraryKinds.kt.
     * Each branch casts capturedArg and input to its own types, so an actionId paired with the
     * wrong values fails with ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (actionId) {
        // joins with survey (done inline in QuestionParentScreenKt's transitionSpec; SlideOffsetLambda missing): 0 -> {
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
        7 -> {
            val themeDetailsFragment = capturedArg as ThemeDetailsFragment2
            val mode = input as String
            ThemeDetailsFragment2.Companion
            themeDetailsFragment.keyboardTheme.toString()
            // Nothing is applied while keyboardTheme is null, and the !! further down depends on
            // this check.
            if (themeDetailsFragment.keyboardTheme != null) {
                val hostActivity = themeDetailsFragment.activity as? AppCompatActivity
                if (hostActivity != null) {
                    FragmentNavigator.showFragment(hostActivity, themeDetailsFragment.fragmentToShow)
                }
                val context = themeDetailsFragment.context
                val database = ClipboardDatabase.getInstance(context?.applicationContext)
                val backupContext = themeDetailsFragment.context
                val backupAvailable =
                    if (backupContext != null && StickerMediaUtils.isBackupAvailable(backupContext)) 1 else 0
                themeDetailsFragment.themeModel?.setThemeBackupAvailable(backupAvailable)
                if (themeDetailsFragment.isColorTheme) {
                    val externalDir = StickerMediaUtils.getExternalDirForKBBg(
                        themeDetailsFragment.requireActivity(),
                        "kbd_bg_color_" + themeDetailsFragment.themeModel?.themeId + ".png"
                    )
                    val backgroundFile = File(
                        externalDir,
                        "kbd_bg_color_" + themeDetailsFragment.themeModel?.themeId + ".png"
                    )
                    val themeModel = themeDetailsFragment.themeModel
                    if (themeModel != null) {
                        val absolutePath = backgroundFile.absolutePath
                        // For custom themes this replaces the earlier flag; it becomes 0 when the
                        // background path contains "noBackupForKb".
                        themeModel.setThemeBackupAvailable(if (!absolutePath.contains("noBackupForKb")) 1 else 0)
                    }
                    val backgroundBitmap = themeDetailsFragment.backgroundBitmap
                    // The PNG is written before the theme row is saved. A null bitmap skips the
                    // write but the row is still saved.
                    if (backgroundBitmap != null) {
                        FileOutputStream(backgroundFile).use {
                            backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        }
                    }
                    database.addCustomTheme(themeDetailsFragment.themeModel, database.writableDatabase)
                }
                // Custom themes were already saved above. Only non-custom themes with an
                // apiThemeId store the key-background choice here.
                if (themeDetailsFragment.themeModel?.apiThemeId != null && !themeDetailsFragment.isColorTheme) {
                    themeDetailsFragment.themeModel?.setWithKeyBg(if (themeDetailsFragment.keyBgEnabled) 1 else 0)
                    database.addCustomTheme(themeDetailsFragment.themeModel, database.writableDatabase)
                }
                val keyboardTheme = themeDetailsFragment.keyboardTheme!!
                // The theme id is saved under this mode before KeyboardSwitcherLocale is notified
                // and the current custom theme is cleared.
                KeyboardTheme.saveKeyboardThemeId(
                    keyboardTheme.themeId,
                    PreferenceManager.getDefaultSharedPreferences(themeDetailsFragment.context),
                    mode
                )
                KeyboardLayoutSet.onKeyboardThemeChanged()
                KeyboardViewManager.getInstance().setCurrentCustomTheme(null)
                // The result bundle is empty; only the "update_adapter" key is sent.
                themeDetailsFragment.activity?.supportFragmentManager?.setFragmentResult("update_adapter", bundleOf())
                // A missing theme name is logged as an empty string.
                val themeName = themeDetailsFragment.keyboardTheme?.themeName ?: ""
                val bundle = bundleOf("theme_applied" to themeName)
                FirebaseAnalytics.getInstance(themeDetailsFragment.requireActivity())
                    .logEvent("theme_apply_with_Key_bg", bundleOf())
                FirebaseAnalytics.getInstance(themeDetailsFragment.requireActivity())
                    .logEvent("apply_default_theme", bundle)
                themeDetailsFragment.updateApplyButton(false, true)
            }
            Unit
        }
        8 -> {
            val featuresView = capturedArg as AiFeaturesView
            val uri = input as Uri
            featuresView.hideInlinePicker()
            featuresView.onImagePicked(uri)
            Unit
        }
        // joins with deep links: 11 -> {
        // joins with deep links:     val deepLinkCallback = capturedArg as DeepLinkCallback?
        // joins with deep links:     val linkData = input as PendingDynamicLinkData?
        // joins with deep links:     if (linkData != null) {
        // joins with deep links:         val link = linkData.link
        // joins with deep links:         if (link != null) {
        // joins with deep links:             val type = link.getQueryParameter("type")
        // joins with deep links:             val id = link.getQueryParameter("id")
        // joins with deep links:             link.toString()
        // joins with deep links:             deepLinkCallback?.onFetched(type, id)
        // joins with deep links:         } else {
        // joins with deep links:             deepLinkCallback?.onFailed()
        // joins with deep links:         }
        // joins with deep links:     } else {
        // joins with deep links:         deepLinkCallback?.onFailed()
        // joins with deep links:     }
        // joins with deep links:     Unit
        // joins with deep links: }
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
        // joins with image share: 22 -> {
        // joins with image share:     val imageShareFragment = capturedArg as ImageShareFragment
        // joins with image share:     val uri = input as Uri?
        // joins with image share:     ImageShareFragment.Companion
        // joins with image share:     // Uri.EMPTY means there is nothing to share, so no intent is started.
        // joins with image share:     if (uri != Uri.EMPTY) {
        // joins with image share:         val shareUri = uri!!
        // joins with image share:         shareUri.toString()
        // joins with image share:         val intent = Intent("android.intent.action.SEND")
        // joins with image share:         intent.addFlags(1)
        // joins with image share:         intent.setType("image/*")
        // joins with image share:         intent.putExtra("android.intent.extra.STREAM", shareUri)
        // joins with image share:         intent.setFlags(268435456)
        // joins with image share:         imageShareFragment.startActivity(intent)
        // joins with image share:     }
        // joins with image share:     Unit
        // joins with image share: }
        // Every other actionId was a library copy (held/unnamed/ActionDispatcherFunctionLibraryKinds.kt).
        else -> throw IllegalArgumentException("no action $actionId")
    }
}
