/*
 * Stores the arguments of one composable call so the runtime can invoke that call again when its
 * scope must recompose. invoke ignores the flags passed in at call time and always re-derives them
 * from the changed value captured at construction. It then dispatches on kind to the matching
 * composable, with arg0 and arg1 cast back to that composable's parameter types. Any kind outside
 * 0 to 18, including negative values, falls through to SpinWheelScreen.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.navigation.RootNavigator
import app.screens.ShapedBackground
import app.screens.SpinWheelScreen
import app.survey.QuestionViewModel
import app.test.FilterRow
import app.test.FilterType
import app.test.InputSection
import app.ui.components.ApplyModeSheet
import app.user.UserViewModel
import graphics.GraphicsShape
import layout.HandleScope
import material.AlertDialogHost
import material.AlertDialogSpec
import material.DragHandleWithTooltip
import material.NavigationBarHost
import material.NavigationBarSpec
import material.TopAppBarHost
import material.TopAppBarSpec
import material.TwoSlotContent
import navcompose.PopulateVisibleList
import navcompose.ProvideSavedState
import navhost.ComposeContent
import navhost.SceneEntry
import navstate.HostController
import saveable.StateHolder

// Restarts one of several composables; kind selects which one is invoked again.
class ComposableDelegate(val changed: Int, val arg0: Any?, val arg1: Any?, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedArg: Int) {
        when (kind) {
            // Setting bit 0 of the stored flags before updateChangedFlags marks the restart as
            // forced, so the restarted composable does not skip itself just because its arguments
            // compare equal.
            0 -> OnBoardingRootScreen(arg0 as RootNavigator, arg1 as (Any?) -> Unit, composer, updateChangedFlags(changed or 0x1))
            1 -> SubmittingContent(arg0 as QuestionViewModel, arg1 as String, composer, updateChangedFlags(changed or 0x1))
            2 -> UserAccountDetails(arg0 as () -> Unit, arg1 as UserViewModel, composer, updateChangedFlags(changed or 0x1))
            // Kinds 3 to 5 and 16 call a member composable, so arg0 is the receiver and arg1 is
            // its single argument.
            3 -> (arg0 as AlertDialogHost).BasicAlertDialog(arg1 as AlertDialogSpec, composer, updateChangedFlags(changed or 0x1))
            4 -> (arg0 as NavigationBarHost).NavigationBar(arg1 as NavigationBarSpec, composer, updateChangedFlags(changed or 0x1))
            5 -> (arg0 as TopAppBarHost).SingleRowTopAppBar(arg1 as TopAppBarSpec, composer, updateChangedFlags(changed or 0x1))
            6 -> DragHandleWithTooltip(arg0 as HandleScope, arg1 as @Composable () -> Unit, composer, updateChangedFlags(changed or 0x1))
            7 -> TwoSlotContent(arg0 as @Composable () -> Unit, arg1 as @Composable () -> Unit, composer, updateChangedFlags(changed or 0x1))
            8 -> ProvideTextStyle(arg0 as TextStyle, arg1 as @Composable () -> Unit, composer, updateChangedFlags(changed or 0x1))
            // Kinds 9 and 10 are the single-value and array overloads of CompositionLocalProvider.
            // Because arg0 is untyped, kind has to pick the overload.
            9 -> CompositionLocalProvider(arg0 as ProvidedValue<*>, arg1 as @Composable () -> Unit, composer, updateChangedFlags(changed or 0x1))
            10 -> CompositionLocalProvider(arg0 as Array<ProvidedValue<*>>, arg1 as @Composable () -> Unit, composer, updateChangedFlags(changed or 0x1))
            // Kind 11 passes a list and a collection rather than composable content, so no lambda
            // slot is involved.
            11 -> PopulateVisibleList(arg0 as List<*>, arg1 as Collection<*>, composer, updateChangedFlags(changed or 0x1))
            12 -> ProvideSavedState(arg0 as StateHolder, arg1 as @Composable () -> Unit, composer, updateChangedFlags(changed or 0x1))
            13 -> InputSection(arg0 as String, arg1 as (String) -> Unit, composer, updateChangedFlags(changed or 0x1))
            14 -> FilterRow(arg0 as FilterType, arg1 as (FilterType) -> Unit, composer, updateChangedFlags(changed or 0x1))
            // Unlike every other branch, bit 0 is ORed in after updateChangedFlags rather than
            // before it, and arg1 is passed uncast as the lambda's single parameter.
            15 -> (arg0 as ComposableLambdaImpl).invoke(arg1, composer, updateChangedFlags(changed) or 0x1)
            16 -> (arg0 as SceneEntry).ComposeContent(arg1 as AnimatedContentScope, composer, updateChangedFlags(changed or 0x1))
            17 -> ApplyModeSheet(arg0 as () -> Unit, arg1 as (Any?) -> Unit, composer, updateChangedFlags(changed or 0x1))
            18 -> ShapedBackground(arg0 as GraphicsShape, arg1 as Modifier, composer, updateChangedFlags(changed or 0x1))
            else -> SpinWheelScreen(arg0 as () -> Unit, arg1 as HostController, composer, updateChangedFlags(changed or 0x1))
        }
    }
}
