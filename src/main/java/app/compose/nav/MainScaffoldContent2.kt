/*
 * Provides the scaffold body that hosts the navigation graph and hands the graph builder a
 * bottom-padding state that only grows. Transitions, the builder and the back action are
 * remembered. The graph builder is rebuilt only when the controller, scaffold state, activity or
 * window changes. A back handler is active only while the inset value is positive.
 */
package app.compose.nav

import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.NavigationLambda
import app.transitions.navTransition
import normeno.keyboard.composeUi.MainActivity

class MainScaffoldContent2(
    val navController: NavHostController,
    val startRoute: Any,
    val scaffoldState: State<Boolean>,
    val activity: MainActivity,
    val window: Window,
    val insetsState: MutableIntState
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        val bottomPadding = remember { mutableStateOf(0.dp) }
        // Keep the largest bottom padding seen so far
        val currentBottom = padding.calculateBottomPadding()
        // Screens therefore only ever see the padding increase. For example, 0dp then 48dp then
        // 0dp leaves the value at 48dp.
        if (currentBottom > bottomPadding.value) {
            bottomPadding.value = currentBottom
        }
        val modifier = Modifier.fillMaxSize()
        NavHost(
            navController,
            startRoute,
            modifier,
            enterTransition = remember { navTransition(10) },
            exitTransition = remember { navTransition(11) },
            popEnterTransition = remember { navTransition(12) },
            popExitTransition = remember { navTransition(13) },
            builder = remember(navController, scaffoldState, activity, window) {
                // The graph gets the padding state object rather than its current value, so later
                // increases can reach it without rebuilding the builder.
                val graph = NavigationLambda(
                    bottomPadding,
                    navController,
                    activity,
                    scaffoldState,
                    window,
                    1
                )
                val build: NavGraphBuilder.() -> Unit = { graph(this) }
                build
            }
        )
        // Back presses are intercepted only while this value is above zero. At zero or below, the
        // handler is disabled and presses fall through to other handlers.
        val showBack = intStateValue(insetsState) > 0
        BackHandler(showBack, remember(activity) { BackAction(activity, 0) })
    }
}
