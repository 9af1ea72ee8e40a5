package unnamed

import account.UserAccountItem
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.core.os.bundleOf
import callbacks.CustomClaimsCallback
import callbacks.DeepLinkCallback
import callbacks.SubscriptionCallback
import com.android.inputmethod.keyboard.KeyboardSwitcherLocale
import com.android.inputmethod.keyboard.KeyboardTheme
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import database.ThemeDatabaseHelper
import jr.buildSerialDescriptor
import org.json.JSONObject
import share.ImageShareFragment
import app.ads.SubscriptionManager
import survey.ParentQuestionSuccess
import app.ui.AiFeaturesView
import ui.FragmentNavigator
import app.ui.ThemeDetailsFragment2
import util.StorageUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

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
        0 -> {
            val question = capturedArg as ParentQuestionSuccess
            val transitionScope = input as AnimatedContentTransitionScope<*>
            // A higher target indexNumber counts as moving forward and gets the 400 ms slide pair;
            // an equal or lower index gets the shorter 200 ms pair.
            if ((transitionScope.targetState as ParentQuestionSuccess).indexNumber >
                (transitionScope.initialState as ParentQuestionSuccess).indexNumber
            ) {
                val targetState = transitionScope.targetState
                val initialState = transitionScope.initialState
                val questionId = question.questionsSurveyList?.id
                println("question:currentScreenType ::::<>  targetState $targetState <>< initialState $initialState  q id $questionId")
                slideInHorizontally(tween(400), SlideOffsetLambda(1) as (Int) -> Int) togetherWith
                    slideOutHorizontally(tween(400), SlideOffsetLambda(2) as (Int) -> Int)
            } else {
                slideInHorizontally(tween(200), SlideOffsetLambda(3) as (Int) -> Int) togetherWith
                    slideOutHorizontally(tween(200), SlideOffsetLambda(1) as (Int) -> Int)
            }
        }
        1 -> {
            val owner = capturedArg as es.p_2
            input as IOException
            cs.n_2.a
            // The IOException is not inspected or rethrown; setting m to true is its only effect.
            owner.m = true
            Unit
        }
        2 -> {
            val progress = capturedArg as f0.e_2<*, *>
            val layerScope = input as c2.g1_2
            val progressValue = (progress.value as Number).toFloat()
            val horizontalScale = f1.e6_2.b(layerScope, progressValue)
            val verticalScale = f1.e6_2.c(layerScope, progressValue)
            // A zero verticalScale would divide by zero, so scaleY falls back to 1.0. For example,
            // 0.5 over 0.25 gives a scaleY of 2.0.
            val scale = if (verticalScale == 0.0f) 1.0f else horizontalScale / verticalScale
            val reusableScope = layerScope as c2.p2_2
            reusableScope.scaleY = scale
            reusableScope.setTransformOrigin___ExYCQ(f1.e6_2.c)
            Unit
        }
        3 -> {
            val sheet = capturedArg as f1.f5_2
            input as i1.d1_2
            sheet.show()
            f1.j6_2(sheet)
        }
        4 -> {
            val state = capturedArg as i1.j2_2
            // Only the upper 32 bits of the packed value are kept as width. For example,
            // 0x0000_0064_0000_0032 yields 100.
            val width = ((input as r3.a0_2).unbox_impl() shr 32).toInt()
            (state as i1.l5_2).intValue = width
            Unit
        }
        5 -> {
            val linkStyles = capturedArg as f3.i3_2
            val range = input as f3.k_2<Any?>
            val item = range.item as f3.e_2
            // Existing styles are never overwritten. Only items of these two kinds with null
            // styles get linkStyles; every other range is returned unchanged.
            if (item is f3.u_2 && item.styles == null) {
                range.copy(item = item.copy(styles = linkStyles))
            } else if (item is f3.t_2 && item.styles == null) {
                range.copy(item = item.copy(styles = linkStyles))
            } else {
                range
            }
        }
        6 -> {
            val anchorSource = capturedArg as f1.jd_2
            val boundsRequest = input as s2.n1_2
            (anchorSource as f1.kd_2).obtainAnchorBounds(boundsRequest)
        }
        7 -> {
            val themeDetailsFragment = capturedArg as ThemeDetailsFragment2
            val mode = input as String
            ThemeDetailsFragment2.Companion
            themeDetailsFragment.keyboardTheme.toString()
            // Nothing is applied while keyboardTheme is null, and the !! further down depends on
            // this check.
            if (themeDetailsFragment.keyboardTheme != null) {
                val hostActivity = themeDetailsFragment.activity as? l.p_2
                if (hostActivity != null) {
                    FragmentNavigator.showFragment(hostActivity, themeDetailsFragment.fragmentToShow)
                }
                val context = themeDetailsFragment.context
                val database = ThemeDatabaseHelper.getInstance(context?.applicationContext)
                val backupContext = themeDetailsFragment.context
                val backupAvailable =
                    if (backupContext != null && StorageUtils.isBackupAvailable(backupContext)) 1 else 0
                themeDetailsFragment.themeModel?.setThemeBackupAvailable(backupAvailable)
                if (themeDetailsFragment.isCustomTheme) {
                    val externalDir = StorageUtils.getExternalDirForKBBg(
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
                if (themeDetailsFragment.themeModel?.apiThemeId != null && !themeDetailsFragment.isCustomTheme) {
                    themeDetailsFragment.themeModel?.setWithKeyBg(if (themeDetailsFragment.withKeyBackground) 1 else 0)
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
                KeyboardSwitcherLocale.onKeyboardThemeChanged()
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
            featuresView.applyFeatureMode()
            featuresView.onImagePicked(uri)
            Unit
        }
        9 -> {
            val listState = capturedArg as f1.qd_2
            input as i1.d1_2
            g1.e0_2(listState)
        }
        10 -> {
            val semanticsOwner = capturedArg as c3.v0_2
            val node = input as u2.v5_2
            (node as g1.v1_2).obtainSemantics(semanticsOwner)
            false
        }
        11 -> {
            val deepLinkCallback = capturedArg as DeepLinkCallback?
            val linkData = input as PendingDynamicLinkData?
            if (linkData != null) {
                val link = linkData.link
                if (link != null) {
                    val type = link.getQueryParameter("type")
                    val id = link.getQueryParameter("id")
                    link.toString()
                    deepLinkCallback?.onFetched(type, id)
                } else {
                    deepLinkCallback?.onFailed()
                }
            } else {
                deepLinkCallback?.onFailed()
            }
            Unit
        }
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
            val claimsCallback = capturedArg as CustomClaimsCallback?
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
        14 -> {
            val contextualSerializer = capturedArg as hr.a_2<*>
            val builder = input as jr.a_2
            val annotations = contextualSerializer.b?.descriptor?.annotations
            // With no inner serializer or descriptor, the annotations become an empty list.
            builder.annotations = annotations ?: emptyList()
            Unit
        }
        15 -> {
            val polymorphicSerializer = capturedArg as hr.f_2<*>
            val builder = input as jr.a_2
            // Element order fixes the indexes: "type" is 0 and "value" is 1. The value name uses
            // the base class simple name, for example "kotlinx.serialization.Polymorphic<Shape>".
            builder.element("type", ir.a_2.serializer(String.Companion).descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + polymorphicSerializer.baseClass.simpleName + ">",
                    jr.z_2.a
                )
            )
            builder.annotations = polymorphicSerializer.b
            Unit
        }
        16 -> {
            (capturedArg as i1.h0_2).recordReadOf(input)
            Unit
        }
        17 -> {
            val recomposer = capturedArg as i1.i4_2
            val throwable = input as Throwable?
            val cancellation = oq.a2_2.CancellationException("Recomposer effect job completed", throwable)
            // Both shutdown paths change state under the recomposer.c lock, so concurrent callers
            // see either ShuttingDown with a job or ShutDown with e set.
            synchronized(recomposer.c) {
                val runnerJob = recomposer.d
                // With a runner job, the final step waits for that job's completion; without one,
                // shutdown finishes at once and the cancellation is kept in e.
                if (runnerJob != null) {
                    (recomposer.u as rq.b3_2<Any?>).value = i1.c4_2.ShuttingDown
                    runnerJob.cancel(cancellation)
                    recomposer.r = null
                    runnerJob.invokeOnCompletion(
                        JobCompletionHandler(15, recomposer, throwable) as (Throwable?) -> Unit
                    )
                } else {
                    recomposer.e = cancellation
                    (recomposer.u as rq.b3_2<Any?>).value = i1.c4_2.ShutDown
                }
            }
            Unit
        }
        18 -> {
            val readSet = capturedArg as c0.c1_2<Any?>
            // Inputs of this type record the read themselves before joining readSet.
            if (input is s1.o0_2) {
                input.`recordReadIn_h_f27i8$runtime`(s1.k_2.constructor_impl(4))
            }
            readSet.add(input)
            Unit
        }
        19 -> {
            val context = capturedArg as Context
            val savedState = input as Bundle
            val navController = j6.b0_2.a(context)
            navController.restoreState(savedState)
            navController
        }
        20 -> {
            val descriptor = capturedArg as jr.s_2
            val index = input as Int
            // This yields, for example, "name: kotlin.String".
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        21 -> {
            capturedArg as kotlin.jvm.internal.c1_2
            val projection = input as sn.d0_2
            // A null variance marks a star projection.
            if (projection.variance == null) {
                "*"
            } else {
                val type = projection.type
                var typeName: String? = (type as? kotlin.jvm.internal.c1_2)?.a(true)
                if (typeName == null) {
                    typeName = projection.type.toString()
                }
                // Ordinals 0, 1 and 2 give no prefix, "in " and "out " respectively.
                when (projection.variance!!.ordinal) {
                    0 -> typeName
                    1 -> "in " + typeName
                    2 -> "out " + typeName
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        22 -> {
            val imageShareFragment = capturedArg as ImageShareFragment
            val uri = input as Uri?
            ImageShareFragment.Companion
            // Uri.EMPTY means there is nothing to share, so no intent is started.
            if (uri != Uri.EMPTY) {
                val shareUri = uri!!
                shareUri.toString()
                val intent = Intent("android.intent.action.SEND")
                intent.addFlags(1)
                intent.setType("image/*")
                intent.putExtra("android.intent.extra.STREAM", shareUri)
                intent.setFlags(268435456)
                imageShareFragment.startActivity(intent)
            }
            Unit
        }
        23 -> (capturedArg as lq.v_2).get(input as Int)
        24 -> {
            val charSequence = capturedArg as CharSequence
            val range = input as IntRange
            // The range end is inclusive: 0..2 on "hello" gives "hel".
            charSequence.substring(range)
        }
        25 -> {
            val objectSerializer = capturedArg as lr.w1_2<*>
            val builder = input as jr.a_2
            builder.annotations = objectSerializer.b
            Unit
        }
        26 -> {
            val descriptor = capturedArg as lr.e2_2
            val index = input as Int
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        27 -> {
            val tripleSerializer = capturedArg as lr.w2_2<*, *, *>
            val builder = input as jr.a_2
            // The declaration order puts first, second and third at indexes 0, 1 and 2.
            builder.element("first", tripleSerializer.a.descriptor)
            builder.element("second", tripleSerializer.b.descriptor)
            builder.element("third", tripleSerializer.c.descriptor)
            Unit
        }
        28 -> {
            val treeWriter = capturedArg as nr.f_2
            val node = input as mr.n_2
            // currentTag must be a String here, or this cast throws.
            treeWriter.putElement(treeWriter.currentTag as String, node)
            Unit
        }
        else -> (capturedArg as r1.h_2).c?.canBeSaved(input) ?: true
    }
}
