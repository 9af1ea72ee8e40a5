/*
 * Composes the tutorial screen. A side effect runs against the window, and a column holds a titled
 * top bar above a box that hosts a fragment. The bottom padding comes from the shared Dp state.
 */
package app.compose.nav

import android.view.Window
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import app.resources.RouteFactory
import normeno.keyboard.R

/**
 * Tutorial destination: a top bar above the hosted fragment.
 */
class TutorialContent(private val window: Window, private val tutorialState: MutableState<Dp>) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // Remembered per window, so the same action object is reused until the window changes.
        val windowEffect = remember(window) { WindowAction(window, 3) }
        // SideEffect runs after every successful recomposition, so the window action is reapplied
        // each time.
        SideEffect(windowEffect)
        val modifier = Modifier
            .fillMaxSize()
            .padding(bottom = BottomPadding.read(tutorialState))
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ScreenTopBar(stringResource(R.string.tutorial_str))
            // weight(1f) gives this box all the height left below the top bar.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Remembered with no key, so the factory survives recompositions. The cast to
                // Fragment below throws if invoke returns anything else.
                val fragmentFactory = remember { RouteFactory(28) }
                FragmentHost(
                    fragmentProvider = { fragmentFactory.invoke() as Fragment },
                )
            }
        }
    }
}
