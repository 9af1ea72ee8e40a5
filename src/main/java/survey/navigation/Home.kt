package survey.navigation

/**
 * Singleton route for the argument-free home screen, printing as Home.
 */
data object Home: ScreenRoute("home_screen") {
    override fun toString(): String {
        return "Home"
    }
}
