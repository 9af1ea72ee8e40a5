/*
 * Route for the give-away screen, declaring a name argument with path /{name}.
 */
package survey.navigation

data object GiveAwayScreen: ScreenRoute("give_away_screen", argumentName = "name", argumentPath = "/{name}") {
    override fun toString(): String {
        return "GiveAwayScreen"
    }
}
