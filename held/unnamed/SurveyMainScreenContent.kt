/*
 * Composable that reads the navigator's current route and derives one flag each for the home,
 * leaderboard and account routes by exact string equality.
 */
package unnamed

import androidx.compose.runtime.Composable
import moe.tlaster.precompose.navigation.Navigator
import survey.navigation.AccountScreen
import screens.HomeScreen
import survey.navigation.LeaderBoardScreen
import screens.currentRoute

@Composable
fun SurveyMainScreenContent(
    navController: Navigator
) {

    val currentBackStackEntry = navController.currentRoute()

    val isHome = currentBackStackEntry == HomeScreen.route
    val isLeaderBoard = currentBackStackEntry == LeaderBoardScreen.route
    val isAccount = currentBackStackEntry == AccountScreen.route

}
