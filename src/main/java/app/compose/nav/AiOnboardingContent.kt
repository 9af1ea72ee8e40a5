/*
 * Renders the AI onboarding destination. While it stays in composition, a disposable effect built
 * from the window runs. The screen gets two NavAction callbacks, types 2 and 3, and both only pop
 * the back stack.
 */
package app.compose.nav

import android.view.Window
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.screens.AIOnboardingScreen
import app.util.DispatchingFunction1

class AiOnboardingContent(
    private val window: Window,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Keyed on Unit, so the effect is created once on entry and disposed on leaving, not on
        // each recomposition.
        DisposableEffect(Unit) { DispatchingFunction1(window, 7)(this) as DisposableEffectResult }
        AIOnboardingScreen(NavAction(navController, 2), NavAction(navController, 3))
    }
}
