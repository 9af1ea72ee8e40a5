/*
 * Singleton route for the argument-free account screen, printing as Account.
 */
package survey.navigation

data object Account: ScreenRoute("account_screen") {
    override fun toString(): String {
        return "Account"
    }
}
