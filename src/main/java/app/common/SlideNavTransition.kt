/*
 * Builds one set of 300 ms slide transitions for the navigation host, kept by remember so each
 * recomposition reuses the same set.
 */
package app.common

import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import moe.tlaster.precompose.navigation.transition.NavTransition

/**
 * Screens slide in from the right and, on going back, out to the right.
 */
@Composable
fun rememberSlideNavTransition(): NavTransition = remember {
    // Each offset lambda gets the screen's full width, so { it } starts or ends fully off the
    // right edge, while -it / 3 shifts the covered screen a third leftward: at 1080 px wide, it
    // moves to -360.
    NavTransition(
        createTransition = slideInHorizontally(tween(300)) { it },
        destroyTransition = slideOutHorizontally(tween(300)) { it },
        pauseTransition = slideOutHorizontally(tween(300)) { -it / 3 },
        resumeTransition = slideInHorizontally(tween(300)) { -it / 3 }
    )
}
