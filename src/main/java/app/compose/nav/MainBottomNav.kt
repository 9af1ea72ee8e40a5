/*
 * Draws the bottom navigation bar from three top-level routes and highlights the tab that matches
 * the current destination. The bar reads the back stack as Compose state, so each navigation
 * recomposes it and checks every tab's selection again. Each tab gets a click action that is
 * remembered per controller and route. Its icon and label content depend on the selection flag.
 */
package app.compose.nav

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import java.util.Objects
import normeno.keyboard.R
import unnamed.ActionDispatcher

@Composable
fun BottomNavBar(navController: NavController) {
    val topLevelRoutes = getTopLevelRoutes()
    // Reading the back stack as state makes this composable recompose on every navigation. The
    // value is null before any destination exists, which leaves every tab unselected.
    val navBackStackEntry = navController.currentBackStackEntryAsState().value
    val currentDestination = navBackStackEntry?.destination


    NavigationBar(
        containerColor = Color.White,
        contentColor = MaterialTheme.colorScheme.onPrimary
    ) {
        // A tab is selected when the current destination, or any parent graph in its hierarchy,
        // has the route's class. Nested screens therefore keep their tab lit, and a null
        // destination yields false.
        topLevelRoutes.forEach { topLevelRoute ->
            val selected = currentDestination?.hierarchy?.any { it.hasRoute(topLevelRoute.route::class) } == true
            Objects.toString(topLevelRoute)
            NavigationBarItem(
                selected = selected,
                onClick = remember(navController, topLevelRoute) { ActionDispatcher(19, navController, topLevelRoute) },
                icon = { TabIcon(selected, topLevelRoute)() },
                label = { TabLabel(topLevelRoute)() },
                colors = NavigationBarItemDefaults.colors().copy(
                    selectedIconColor = colorResource(R.color.colorPrimary),
                    selectedTextColor = colorResource(R.color.typography_primary_text_color),
                    selectedIndicatorColor = colorResource(R.color.colorPrimary).copy(alpha = 0.2f),
                    unselectedIconColor = colorResource(R.color.typography_secondary_text_color),
                    unselectedTextColor = colorResource(R.color.typography_secondary_text_color)
                ),
            )
        }
    }
}

/**
 * The labels come from string resources, so this must run inside composition and follows the
 * current locale. List order is the order the tabs appear in.
 */
@Composable
fun getTopLevelRoutes() : List<TopLevelRoute<*>> {
    return listOf(
        TopLevelRoute(
            stringResource(R.string.home_string),
            HomeRoute,
            R.drawable.ic_home_fill,
            R.drawable.ic_home,
        ),
        TopLevelRoute(
            stringResource(R.string.tutorial_str),
            TutorialRoute,
            R.drawable.ic_tutorial_fill,
            R.drawable.ic_tutorial,
        ),
        TopLevelRoute(
            stringResource(R.string.profile),
            ProfileDestination,
            R.drawable.profile_icon_fill,
            R.drawable.profile_icon,
        )
    )
}
