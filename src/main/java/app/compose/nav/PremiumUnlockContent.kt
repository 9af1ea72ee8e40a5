/*
 * Renders the premium unlock destination. It runs WindowFlagEffect of type 1 on the window and
 * gives the screen a type 0 callback that pops the back stack.
 */
package app.compose.nav

import android.view.Window
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.screens.PremiumUnlockScreen

class PremiumUnlockContent(
    private val window: Window,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // SideEffect runs after every successful composition, so the effect is applied again on
        // each recomposition, not only on entry.
        SideEffect(WindowFlagEffect(window, 1))
        PremiumUnlockScreen(NavAction(navController, 0))
    }
}
