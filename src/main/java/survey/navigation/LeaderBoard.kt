/*
 * Singleton route for the argument-free leader board screen, printing as LeaderBoard.
 */
package survey.navigation

data object LeaderBoard: ScreenRoute("leader_board_screen") {
    override fun toString(): String {
        return "LeaderBoard"
    }
}
