package app.compose.nav

/**
 * A route paired with its title and the icons for its selected and unselected states.
 */
data class TopLevelRoute(
    val title: String,
    val route: Any,
    val selectedIcon: Int,
    val unSelectedIcon: Int
)
