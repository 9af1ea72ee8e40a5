/*
 * Hosts a fragment inside a Compose navigation destination. It sets the window background to
 * white, then gives FragmentHost the diagnostics-fragment factory from RouteFactory as a provider
 * reference, padded clear of the system bars.
 */
package app.compose.nav

import android.view.Window
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.core.graphics.drawable.toDrawable
import androidx.navigation.NavBackStackEntry
import app.resources.RouteFactory

internal class FragmentHostRoute(
    private val window: Window,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // SideEffect runs after each composition that commits, so the white background is applied
        // again on every recomposition of this destination.
        SideEffect {
            window.setBackgroundDrawable(android.graphics.Color.WHITE.toDrawable())
        }
        FragmentHost(
            modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars).fillMaxSize(),
            fragmentProvider = RouteFactory::createEditTextDiagnosticsFragment,
        )
    }
}
