/*
 * Supplies destination content that runs a window side effect after each composition and shows the
 * subscription screen with three navigation callbacks.
 */
package app.compose.nav

import android.view.Window
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.screens.AISubscriptionScreen

class AiSubscriptionContent(
    val window: Window,
    val navController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Remembering keyed on the window means SideEffect reruns the same action instance after
        // each successful composition instead of allocating a new one.
        SideEffect(remember(window) { windowAction(window, 9) })
        AISubscriptionScreen(
            remember(navController) { navigationAction(navController, 5) },
            remember(navController) { navigationAction(navController, 6) },
            remember(navController) { navigationAction(navController, 7) }
        )
    }
}
