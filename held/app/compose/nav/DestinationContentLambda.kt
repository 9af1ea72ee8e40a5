/*
 * Decodes the back stack entry into a ThemeEditorRoute. It then hosts a ThemeEditorFragment built
 * from that route's id, new-theme flag and name, in a box that keeps it below the status bar. The
 * lambda holds no state of its own.
 */
package app.compose.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute

// Destination content that hosts the theme editor fragment below the status bar
internal val themeEditorDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val route = it.toRoute<ThemeEditorRoute>()
    Box(modifier = Modifier.statusBarsPadding()) {
        FragmentHost { ThemeFragmentFactory().newInstance(route.themeId, route.isNewTheme, route.themeName) }
    }
}
