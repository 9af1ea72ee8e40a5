/*
 * Dispatches on kind to one of several no-argument actions, each casting its captured values arg1
 * to arg4 to the types that branch needs. The branches handle back navigation in a question flow,
 * bottom sheet motion specs and visibility, a foreground request for a work item, a predictive
 * back check, a sign-in click, and a spin wheel result. Each kind must be paired with arguments of
 * the matching types, because a wrong type throws ClassCastException at its cast. Most branches
 * return Unit, kind 4 returns null and kind 5 returns a Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import app.ads.InterstitialAdManager
import changelog.AnalyticsLogger
import android.content.Context
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.work.ForegroundInfo
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.AppNavigator
import navigation.NavHostKt
import navigation.PopUpTo
import normeno.keyboard.KeyboardSettings
import normeno.keyboard.model.SpinActionResult
import survey.navigation.ScreenRoute
import screen.BackTargetScreen
import survey.navigation.DetailsSurveyScreen
import app.screens.ProfileLoadListener
import app.screens.SpinWheelScreenKt
import viewmodel.QuestionViewModel
import java.util.UUID

/**
 * Any kind outside 0 to 6, negative ones included, runs the spin-result branch.
 */
class SwitchActionLambda(val arg1: Any?, val arg2: Any?, val arg3: Any?, val arg4: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val navController = arg1 as AppNavigator
                val viewModel = arg2 as QuestionViewModel
                val canGoBackDelegate = arg3 as State<*>
                val currentEntryDelegate = arg4 as State<*>
                val canGoBack = QuestionRootScreenKt.isCanGoBack(canGoBackDelegate)
                val currentEntry = QuestionRootScreenKt.currentEntry(currentEntryDelegate)
                // The route is null when there is no current entry, and a route that is not a
                // ScreenRoute throws at the cast.
                val route = currentEntry?.route?.let { entryRoute ->
                    (entryRoute as ScreenRoute).route
                }
                println("on back click ....: canGoBack $canGoBack route $route")
                val latestEntry = QuestionRootScreenKt.currentEntry(currentEntryDelegate)
                val routeTarget = latestEntry?.route?.let { entryRoute -> (entryRoute as ScreenRoute).route }
                // Order matters: the details screen always pops back to BackTargetScreen, even
                // mid-survey. Elsewhere a position above 0 (for example 2) steps back inside the
                // view model, and only position 0 leaves the flow.
                if (routeTarget == DetailsSurveyScreen.route) {
                    navController.goBack(PopUpTo(BackTargetScreen.route, false))
                } else if (viewModel.currentQuestionPos > 0) {
                    viewModel.goToPreviousQuestion()
                } else {
                    navController.goBack(PopUpTo(BackTargetScreen.route, false))
                }
                return Unit
            }
            1 -> {
                arg1 as SheetState
                // The specs are applied in argument order: arg2 for showing, arg3 for hiding and
                // arg4 for anchored dragging.
                arg1.showMotionSpec = arg2 as FiniteAnimationSpec<Float>
                arg1.hideMotionSpec = arg3 as FiniteAnimationSpec<Float>
                arg1.anchoredDraggableMotionSpec = arg4 as FiniteAnimationSpec<Float>
                return Unit
            }
            2 -> {
                arg1 as SheetState
                // When the sheet is Expanded and can partially expand, two coroutines are launched
                // without waiting on each other. Otherwise one is launched, and arg4 goes to the
                // handler attached with invokeOnCompletion.
                if (arg1.currentValue == SheetValue.Expanded && arg1.hasPartiallyExpandedState) {
                    (arg2 as CoroutineScope).launch(block = f1.n5_2(arg3 as f0.e_2<*, *>, null))
                    arg2.launch(block = f1.o5_2(arg1, null))
                } else {
                    (arg2 as CoroutineScope).launch(block = f1.p5_2(arg1, null)).invokeOnCompletion(f1.s_2(2, arg4 as Function0<*>))
                }
                return Unit
            }
            3 -> {
                val callback = arg1 as Function0<Any?>?
                val state = arg2 as f1.qd_2
                val scope = arg3 as CoroutineScope
                val visibleState = arg4 as MutableState<Boolean?>
                // A non-null callback replaces the default path. With none, the sheet is acted on
                // only while visible, and the flag is set false at once, without waiting for the
                // launched coroutine.
                if (callback == null) {
                    if (state.isVisible) {
                        scope.launch(block = g1.f0_2(state, null))
                        visibleState.value = false
                    }
                } else {
                    callback.invoke()
                }
                return Unit
            }
            4 -> {
                arg1 as j8.z_2
                val processor = arg1.b
                val workSpecId = (arg2 as UUID).toString()
                val spec = (arg1.c as i8.q0_2).getWorkSpec(workSpecId)
                // A missing spec, or one whose b reports isFinished(), means the worker has
                // already completed, so the call throws before anything is started.
                if (spec == null || spec.b.isFinished()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }

                val info = arg3 as ForegroundInfo

                (processor as b8.q_2).startForeground(workSpecId, info)

                // The processor is called first. The intent is then built from the spec's
                // generational id and the foreground info, and started with the same Context.
                val intent = h8.d_2.createNotifyIntent(arg4 as Context, i8.r0_2.generationalId(spec), info)

                (arg4 as Context).startService(intent)

                return null
            }
            5 -> {
                val inPredictiveBack = arg1 as MutableState<Boolean>
                val progress = arg2 as i1.h2_2
                val prevSceneEntry = arg3 as State<*>
                val currentEntry = arg4 as State<*>
                // Gives true only when all three checks hold. For example, an active back gesture
                // at progress 0f gives false.
                return if (NavHostKt.predictiveBack(inPredictiveBack) && NavHostKt.progress(progress) != 0f &&
                    NavHostKt.prevSceneEntry(prevSceneEntry) != null
                ) {
                    NavHostKt.currentEntry(currentEntry)?.route
                    true
                } else {
                    false
                }
            }
            6 -> {
                // arg1 is cast to Context before the KeyboardSettings check. The analytics call
                // runs for any Context, but the sign-in task runs only for KeyboardSettings.
                c2.e3_2.w(FirebaseAnalytics.getInstance(arg1 as Context), "login_with_google_clicked")
                if (arg1 is KeyboardSettings) {
                    arg1.doTaskOnSignInClicked(
                        ProfileLoadListener(
                            arg1,
                            arg2 as MutableState<Boolean?>,
                            arg3 as MutableState<Boolean?>,
                            arg4 as MutableState<String?>
                        )
                    )
                }
                return Unit
            }

            else -> {
                arg1 as SpinActionResult.Success
                (arg2 as InterstitialAdManager)

                // Null credits count as 0, so a won result with null or 0 credits takes the lose
                // path.
                if (arg1.result.won && (arg1.result.wonCredits ?: 0) > 0) {
                    AnalyticsLogger.logEvent("spin_result_win", "won_credits", arg1.result.wonCredits ?: 0)
                    SpinWheelScreenKt.spinWon(arg3 as MutableState<*>, arg1.result)
                } else {
                    AnalyticsLogger.logEvent("spin_result_lose")
                    SpinWheelScreenKt.spinLose(arg4 as MutableState<*>, arg1.result)
                }
                // Runs after either outcome, so an ad load is requested for every result.
                arg2.loadSpinAd()
                return Unit

            }
        }


    }
}
