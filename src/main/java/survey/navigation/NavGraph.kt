/*
 * Sets up the navigation host. It reads the stored finished flag synchronously to choose Home or
 * SplashScreen as the initial route. Route registration is delegated to getNavGraphBuilder, which
 * gets the preferences, both navigators, the start route and the DAO. currentRoute reports the
 * active route string.
 */
package survey.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.rememberSlideNavTransition
import database.QuestionDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import moe.tlaster.precompose.navigation.NavHost
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.RouteBuilder
import moe.tlaster.precompose.navigation.rememberNavigator
import storage.PreferencesStore
import viewmodel.QuestionViewModel
import viewmodel.SurveyViewModel

@Composable
fun Navigation(
    navigator: Navigator,
    prefs: PreferencesStore,
    questionDao: QuestionDao,
    startRoute: String?,
    surveyViewModel: SurveyViewModel = viewModel { SurveyViewModel(questionDao) },
    questionViewModel: QuestionViewModel = viewModel { QuestionViewModel(questionDao) },
    navGraphBuilder: (RouteBuilder.() -> Unit)? = null
) {
    // A second navigator, separate from the navigator parameter; getNavGraphBuilder receives both.
    val navHostController = rememberNavigator()
    // Blocks until the first stored value is read to pick the start destination.
    val isFinished = runBlocking {
        // Only the first emitted preferences value is used; first() then stops collecting.
        prefs.data.map { it.isFinished }.first()
    }
    println("isFinished $isFinished")
    // If isFinished is true, the host starts at Home; if it is false, it starts at SplashScreen.
    val start = if (isFinished) Home else SplashScreen
    NavHost(
        navigator = navigator,
        initialRoute = start.route,
        navTransition = rememberSlideNavTransition(),
        builder = {
            getNavGraphBuilder(
                prefs,
                navigator,
                startRoute,
                questionDao,
                navHostController,
                navGraphBuilder
            )
        }
    )
}

@Composable
fun currentRoute(navigator: Navigator): String? {
    // Starts as null until the navigator emits an entry, so callers get null then or whenever the
    // entry lacks a route.
    val currentEntry by navigator.currentEntry.collectAsState(initial = null)
    return currentEntry?.route?.route
}
