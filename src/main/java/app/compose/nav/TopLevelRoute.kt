/*
 * Holds a tab's title, its route object, and its selected and unselected icon ints.
 */
package app.compose.nav

data class TopLevelRoute<T : Any>(
    val title: String,
    val route: T,
    val selectedIcon: Int,
    val unSelectedIcon: Int
)
