package survey.navigation

/**
 * The first screen for a user who has not finished it yet.
 */
data object SplashScreen: ScreenRoute("splash_screen") {
    override fun toString(): String {
        return "SplashScreen"
    }
}
