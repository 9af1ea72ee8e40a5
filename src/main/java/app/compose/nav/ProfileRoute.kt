/*
 * Lays out the profile destination as a column: a top bar titled from the profile string resource,
 * with ProfileScreen in the space below it. The window background is set to white after each
 * composition. The column's bottom padding follows a Dp state passed in through the constructor.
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
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.core.graphics.drawable.toDrawable
import androidx.navigation.NavBackStackEntry
import normeno.keyboard.R
import app.screens.ProfileScreen

internal class ProfileRoute(
    private val window: Window,
    private val bottomPadding: State<Dp>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        SideEffect {
            window.setBackgroundDrawable(android.graphics.Color.WHITE.toDrawable())
        }
        // Reading bottomPadding.value during composition subscribes to that state, so any change
        // to the padding recomposes the column.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(bottom = bottomPadding.value),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ScreenTopBar(title = stringResource(R.string.profile))
            // weight(1f) gives the box all the height the top bar leaves, so ProfileScreen fills
            // the rest of the column.
            Box(modifier = Modifier.weight(1f).fillMaxSize(), contentAlignment = Alignment.TopStart) { ProfileScreen() }
        }
    }
}
