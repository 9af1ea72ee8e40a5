package app.compose.nav

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import normeno.keyboard.composeUi.MainActivity

/** The scaffold's bottom bar: the tab bar, shown only where [shouldShowBars] is true. */
@Composable
fun MainScaffoldBody(shouldShowBars: Boolean, navController: NavController) {
    if (shouldShowBars) {
        BottomNavBar(navController)
    }
}

/** Reads the bottom padding that the tab contents keep free for the bar. */
object BottomPadding {
    fun read(state: MutableState<Dp>): Dp = state.value
}

fun intStateValue(state: MutableIntState): Int = state.intValue

/**
 * Home's sheet action, built with kind 1 (the only kind built): clears the activity's
 * layout-switch flag that shows the layout sheet.
 */
class ClearLayoutSwitchAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.navigateToLayoutSwitch.value = false
    }
}

/** The scaffold's back action, built with kind 0 (the only kind built): closes the activity. */
class BackAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

/** A tab's icon: the filled drawable while selected, the outlined one otherwise. */
class TabIcon(private val selected: Boolean, private val route: TopLevelRoute<*>) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(if (selected) route.selectedIcon else route.unSelectedIcon),
            contentDescription = route.title,
        )
    }
}

/** A tab's label. */
class TabLabel(private val route: TopLevelRoute<*>) {
    @Composable
    operator fun invoke() {
        Text(text = route.title)
    }
}
