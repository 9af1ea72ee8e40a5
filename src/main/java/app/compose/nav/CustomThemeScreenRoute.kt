/*
 * Opens the custom theme editor as a navigation destination. It sets the window background to
 * white, decodes the CustomTheme arguments from the back-stack entry and passes each one to
 * CustomThemeScreen.
 */
package app.compose.nav

import android.view.Window
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.core.graphics.drawable.toDrawable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.keyboard.theme.CustomThemeScreen

internal class CustomThemeScreenRoute(
    private val window: Window,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        SideEffect {
            window.setBackgroundDrawable(android.graphics.Color.WHITE.toDrawable())
        }
        // toRoute rebuilds CustomTheme from the entry's arguments. If the route was built without
        // a themeName, it stays null.
        val route = entry.toRoute<CustomTheme>()
        // Back calls navigateUp and ignores its result, so this route never finishes the activity
        // itself.
        CustomThemeScreen(
            themeId = route.themeId,
            isNewTheme = route.isNewTheme,
            themeName = route.themeName,
            onBack = navController::navigateUp,
        )
    }
}
