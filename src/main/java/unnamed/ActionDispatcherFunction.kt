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
// DeepLinkCallback, PendingDynamicLinkData missing: import callbacks.DeepLinkCallback
import callbacks.SubscriptionCallback
import com.android.inputmethod.keyboard.KeyboardLayoutSet
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.GetTokenResult
// DeepLinkCallback, PendingDynamicLinkData missing: import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import app.clipboard.ClipboardDatabase
import org.json.JSONObject
// ImageShareFragment missing: import share.ImageShareFragment
import app.ads.SubscriptionManager
// ParentQuestionSuccess missing: import survey.ParentQuestionSuccess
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
     * Commented-out branches say why they are out; the copies of library internals wait in
     * held/unnamed/ActionDispatcherFunctionLibraryKinds.kt.
     * Each branch casts capturedArg and input to its own types, so an actionId paired with the
     * wrong values fails with ClassCastException.
     */
    override fun invoke(input: Any?): Any? = when (actionId) {
        // done inline in QuestionParentScreenKt's transitionSpec; SlideOffsetLambda missing: 0 -> {
        // done inline in QuestionParentScreenKt:     val question = capturedArg as ParentQuestionSuccess
        // done inline in QuestionParentScreenKt:     val transitionScope = input as AnimatedContentTransitionScope<*>
        // done inline in QuestionParentScreenKt:     // A higher target indexNumber counts as moving forward and gets the 400 ms slide pair;
        // done inline in QuestionParentScreenKt:     // an equal or lower index gets the shorter 200 ms pair.
        // done inline in QuestionParentScreenKt:     if ((transitionScope.targetState as ParentQuestionSuccess).indexNumber >
        // done inline in QuestionParentScreenKt:         (transitionScope.initialState as ParentQuestionSuccess).indexNumber
        // done inline in QuestionParentScreenKt:     ) {
        // done inline in QuestionParentScreenKt:         val targetState = transitionScope.targetState
        // done inline in QuestionParentScreenKt:         val initialState = transitionScope.initialState
        // done inline in QuestionParentScreenKt:         val questionId = question.questionsSurveyList?.id
        // done inline in QuestionParentScreenKt:         println("question:currentScreenType ::::<>  targetState $targetState <>< initialState $initialState  q id $questionId")
        // done inline in QuestionParentScreenKt:         slideInHorizontally(tween(400), SlideOffsetLambda(1) as (Int) -> Int) togetherWith
        // done inline in QuestionParentScreenKt:             slideOutHorizontally(tween(400), SlideOffsetLambda(2) as (Int) -> Int)
        // done inline in QuestionParentScreenKt:     } else {
        // done inline in QuestionParentScreenKt:         slideInHorizontally(tween(200), SlideOffsetLambda(3) as (Int) -> Int) togetherWith
        // done inline in QuestionParentScreenKt:             slideOutHorizontally(tween(200), SlideOffsetLambda(1) as (Int) -> Int)
        // done inline in QuestionParentScreenKt:     }
        // done inline in QuestionParentScreenKt: }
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
        // DeepLinkCallback, PendingDynamicLinkData missing: 11 -> {
        // DeepLinkCallback, PendingDynamicLinkData missing:     val deepLinkCallback = capturedArg as DeepLinkCallback?
        // DeepLinkCallback, PendingDynamicLinkData missing:     val linkData = input as PendingDynamicLinkData?
        // DeepLinkCallback, PendingDynamicLinkData missing:     if (linkData != null) {
        // DeepLinkCallback, PendingDynamicLinkData missing:         val link = linkData.link
        // DeepLinkCallback, PendingDynamicLinkData missing:         if (link != null) {
        // DeepLinkCallback, PendingDynamicLinkData missing:             val type = link.getQueryParameter("type")
        // DeepLinkCallback, PendingDynamicLinkData missing:             val id = link.getQueryParameter("id")
        // DeepLinkCallback, PendingDynamicLinkData missing:             link.toString()
        // DeepLinkCallback, PendingDynamicLinkData missing:             deepLinkCallback?.onFetched(type, id)
        // DeepLinkCallback, PendingDynamicLinkData missing:         } else {
        // DeepLinkCallback, PendingDynamicLinkData missing:             deepLinkCallback?.onFailed()
        // DeepLinkCallback, PendingDynamicLinkData missing:         }
        // DeepLinkCallback, PendingDynamicLinkData missing:     } else {
        // DeepLinkCallback, PendingDynamicLinkData missing:         deepLinkCallback?.onFailed()
        // DeepLinkCallback, PendingDynamicLinkData missing:     }
        // DeepLinkCallback, PendingDynamicLinkData missing:     Unit
        // DeepLinkCallback, PendingDynamicLinkData missing: }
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
        // ImageShareFragment missing: 22 -> {
        // ImageShareFragment missing:     val imageShareFragment = capturedArg as ImageShareFragment
        // ImageShareFragment missing:     val uri = input as Uri?
        // ImageShareFragment missing:     ImageShareFragment.Companion
        // ImageShareFragment missing:     // Uri.EMPTY means there is nothing to share, so no intent is started.
        // ImageShareFragment missing:     if (uri != Uri.EMPTY) {
        // ImageShareFragment missing:         val shareUri = uri!!
        // ImageShareFragment missing:         shareUri.toString()
        // ImageShareFragment missing:         val intent = Intent("android.intent.action.SEND")
        // ImageShareFragment missing:         intent.addFlags(1)
        // ImageShareFragment missing:         intent.setType("image/*")
        // ImageShareFragment missing:         intent.putExtra("android.intent.extra.STREAM", shareUri)
        // ImageShareFragment missing:         intent.setFlags(268435456)
        // ImageShareFragment missing:         imageShareFragment.startActivity(intent)
        // ImageShareFragment missing:     }
        // ImageShareFragment missing:     Unit
        // ImageShareFragment missing: }
        // Every other actionId was a library copy (held/unnamed/ActionDispatcherFunctionLibraryKinds.kt).
        else -> throw IllegalArgumentException("no action $actionId")
    }
}
