package nav

import androidx.navigation.NavOptionsBuilder
import app.compose.nav.HomeRoute

/**
 * Navigation options. Kind 5 (the only kind built, by the bottom bar's tab clicks): the back stack
 * is popped to home, saving the left tab's state, one copy of a tab at most, and a tab's saved
 * state comes back when it is chosen again.
 */
class NavOptionsAction(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(HomeRoute) { saveState = true }
        builder.launchSingleTop = true
        builder.restoreState = true
    }
}
