package app.compose.nav

import androidx.navigation.NavHostController
import changelog.AnalyticsLogger

/**
 * Navigation callback whose action is selected by [type].
 */
class NavAction(
    private val navController: NavHostController,
    private val type: Int
) : Function0<Unit> {

    override operator fun invoke() {
        // Types 0 and 2 to 5 only pop; any other unlisted type, including negatives and 7 and
        // above, opens home, where the keyboard's activation and settings cards are.
        when (type) {
            0 -> navController.popBackStack()
            1 -> {
                // Falls back to the home route when there is nothing to pop
                if (!navController.popBackStack()) {
                    navController.navigate(HomeRoute) {
                        // Clears any existing home entry, so the stack is left with a single home
                        // destination.
                        popUpTo(HomeRoute) { inclusive = true }
                        launchSingleTop = true
                    }
                }
            }
            2, 3, 4, 5 -> navController.popBackStack()
            6 -> {
                AnalyticsLogger.logEvent("ai_subscription_ai_onboarding_link_tapped")
                navController.navigate(PremiumUnlockRoute)
            }
            else -> navController.navigate(HomeRoute)
        }
    }
}
