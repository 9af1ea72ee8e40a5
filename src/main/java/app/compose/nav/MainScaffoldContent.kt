package app.compose.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.screens.HomeScreen
import app.ui.components.LayoutSwitchBottomSheet
import normeno.keyboard.composeUi.MainActivity

/**
 * Home destination of the main scaffold's navigation host.
 */
class MainScaffoldContent(
    val scaffoldState: MutableState<Dp>,
    val navController: NavHostController,
    val activity: MainActivity,
    val homeState: State<Boolean>,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry) {
        // The MutableState itself, not its current value, is handed to
        // BottomPadding.read for the bottom padding.
        val modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = BottomPadding.read(
                    scaffoldState,
                ),
            )
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            val bl = homeState.value
            // Keyed on activity, so the sheet gets the same onAction across recompositions and a
            // new one only when activity changes.
            val onAction = remember(activity) { ClearLayoutSwitchAction(activity, 1) }
            HomeScreen(navController = navController)
            // The layout-switch flag opens the layout sheet over home; closing the sheet clears it.
            if (bl) {
                LayoutSwitchBottomSheet(onDismiss = onAction, onModeChanged = {})
            }
        }
    }
}
