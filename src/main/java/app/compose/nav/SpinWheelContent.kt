/*
 * Renders the spin wheel destination. Like the premium screen, it runs a WindowFlagEffect after
 * each composition, here with type 2.
 */
package app.compose.nav

import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.screens.SpinWheelScreen

class SpinWheelContent(
    private val window: Window,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        SideEffect(WindowFlagEffect(window, 2))
        // System back and the screen's own callback both use type 1, which pops, or navigates to
        // HomeRoute as a single top entry when nothing can be popped.
        BackHandler(onBack = NavAction(navController, 1))
        SpinWheelScreen(NavAction(navController, 1), navController)
    }
}
