package survey.navigation

import androidx.lifecycle.viewmodel.compose.viewModel
import database.QuestionDao
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.RouteBuilder
import storage.PreferencesStore
import unnamed.HomeScreen
import unnamed.QuestionRootScreen
import unnamed.userLoginToken
import viewmodel.SurveyViewModel

/**
 * The survey graph: the list (Home) and, per survey, the question root screen, whose own graph
 * runs from the survey's details to its completion; then the caller's extra scenes.
 */
fun RouteBuilder.getNavGraphBuilder(
    prefs: PreferencesStore,
    navigator: Navigator,
    startRoute: String?,
    questionDao: QuestionDao,
    navHostController: Navigator,
    navGraphBuilder: (RouteBuilder.() -> Unit)?
) {
    scene(Home.route) {
        val surveyViewModel: SurveyViewModel = viewModel { SurveyViewModel(questionDao) }
        HomeScreen(questionDao, navigator, userLoginToken, surveyViewModel)
    }
    scene(DetailsSurveyScreen.route + DetailsSurveyScreen.objectPath) {
        QuestionRootScreen(navigator, prefs, { navigator.goBack() }, questionDao)
    }
    navGraphBuilder?.invoke(this)
}
