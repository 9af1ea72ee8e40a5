/*
 * Shows the theme chooser as a navigation destination on a white window background. Back pops the
 * nav stack, or finishes the activity if there is nothing left to pop.
 */
package app.compose.nav

import android.view.Window
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.core.graphics.drawable.toDrawable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import normeno.keyboard.composeUi.MainActivity
import app.keyboard.theme.ThemeChooserScreen

internal class ThemeChooserRoute(
    private val window: Window,
    private val navController: NavHostController,
    private val activity: MainActivity,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // SideEffect applies the white background again after every composition that commits.
        SideEffect {
            window.setBackgroundDrawable(android.graphics.Color.WHITE.toDrawable())
        }
        // The editor (CustomTheme) is opened through activity.navigateToCustomTheme, which the
        // details screens set too.
        ThemeChooserScreen(
            onBack = { if (!navController.popBackStack()) activity.finish() },
        )
    }
}
