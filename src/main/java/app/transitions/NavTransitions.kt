package app.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

/**
 * The main NavHost's transitions: 10 enter (slide in from the end), 11 exit (fade out),
 * 12 pop-enter (fade in), 13 pop-exit (slide out to the end); the premium screen's 16 enter
 * (slide up from the bottom) and 9 pop-exit (slide down out). T is EnterTransition for 10 and 12
 * and ExitTransition for 11 and 13.
 */
@Suppress("UNCHECKED_CAST")
fun <T> navTransition(kind: Int): AnimatedContentTransitionScope<NavBackStackEntry>.() -> T = {
    when (kind) {
        10 -> slideInHorizontally(tween(300)) { it } + fadeIn(tween(300))
        11 -> fadeOut(tween(300))
        12 -> fadeIn(tween(300))
        16 -> slideInVertically(tween(300)) { it } + fadeIn(tween(300))
        9 -> slideOutVertically(tween(300)) { it } + fadeOut(tween(300))
        else -> slideOutHorizontally(tween(300)) { it } + fadeOut(tween(300))
    } as T
}
