/*
 * Registers the survey flow's scenes on a route builder: details, home list, giveaway, splash,
 * main question screen and end screen. Each scene reads its path argument from the back-stack
 * entry and hands the shared store, DAO, view models and drawer state to its screen. Two
 * navigators are in play: navController moves between survey scenes, while rootNavController's
 * goBack leaves the flow from the main and end screens. Because the builder is a function object,
 * it can be passed wherever a RouteBuilder lambda is expected.
 */
package unnamed

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import database.QuestionDao
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.RouteBuilder
import moe.tlaster.precompose.navigation.path
import storage.PreferencesStore
import survey.navigation.DetailsSurveyScreen
import survey.navigation.GiveAwayScreen
import survey.navigation.MainSurveyScreen
import survey.navigation.Home
import survey.navigation.SplashScreen
import survey.navigation.SurveyEnd
import viewmodel.QuestionViewModel
import viewmodel.SurveyViewModel

/**
 * All fields are fixed at construction and captured by every scene closure, so each scene shares
 * the same view model and drawer state instances.
 */
class SurveyNavHostBuilder(

    val preferenceStore: PreferencesStore,
    val simpleDrawerState: MutableState<Pair<String,String>>,
    val navigateToLogin: () -> Unit,
    val navController: Navigator,
    val rootNavController: Navigator,
    val surveyRepository: QuestionDao,
    val questionViewModel: QuestionViewModel,
    val surveyViewModel: SurveyViewModel
):Function1<RouteBuilder, Unit> {

    override operator fun invoke(navGraphBuilder: RouteBuilder) {

        // The survey id comes from the path segment; path yields a nullable value, and here it is
        // passed on without a default.
        navGraphBuilder.scene(route = DetailsSurveyScreen.route + DetailsSurveyScreen.objectPath) { backStackEntry ->
            val surveyId = backStackEntry.path<String>(DetailsSurveyScreen.objectName)
            println("SurveyDetailsScreen before id <> ${simpleDrawerState.value}")
            // Keyed on the navigator, so recomposition reuses one instance until the navigator
            // changes.
            val onBack = remember(navController) { NavigatorAction(navController, 1) }
            // Rebuilt only when the navigator or questionViewModel changes; simpleDrawerState is
            // captured by the first instance.
            val onSurveySelected = remember(navController, questionViewModel) {
                SurveySelectionCallback(navController, questionViewModel, simpleDrawerState)
            }
            SurveyDetailsScreen(onBack, surveyRepository, onSurveySelected, surveyId, surveyViewModel)
        }

        // Home declares no path argument, so the back-stack entry goes unread.
        navGraphBuilder.scene(route = Home.route) { backStackEntry ->
            SurveyListComposable(questionViewModel, navController, surveyViewModel, surveyRepository, rootNavController, simpleDrawerState)
        }

        // The route pattern is the route followed by its argument path, "/{name}".
        navGraphBuilder.scene(route = GiveAwayScreen.route + GiveAwayScreen.objectPath) {
            giveawayComposable()
        }

        // The route declares a path argument, but the splash screen is given none of it.
        navGraphBuilder.scene(route = SplashScreen.route + SplashScreen.objectPath) { backStackEntry ->
            SurveySplashScreenComposable(
                navController,
                preferenceStore
            )
        }

        // A missing argument becomes an empty string; onDone pops the root navigator, not the
        // survey one.
        navGraphBuilder.scene(route = MainSurveyScreen.route + MainSurveyScreen.objectPath) { backStackEntry ->
            SurveyMainScreen(
                navController = navController,
                preferenceStore ,
                surveyRepository,
                simpleDrawerState,
                backStackEntry.path<String>(MainSurveyScreen.objectName) ?: "",
                questionViewModel,
                surveyViewModel,
                onDone = { rootNavController.goBack() }
            )
        }

        // After the last question: submits all answers, then shows the completion.
        navGraphBuilder.scene(route = SurveyEnd.route + SurveyEnd.objectPath) { backStackEntry ->
            val surveyId = backStackEntry.path<String>(SurveyEnd.objectName) ?: ""
            // Keyed on surveyId, so the callback runs once when the scene enters and again only if
            // the id changes, not on every recomposition.
            LaunchedEffect(surveyId) { SurveyActionCallback(questionViewModel, surveyId, 1).invoke() }
            // Back returns to the previous survey scene, while next leaves the flow through the
            // root navigator.
            SubmittedScreen(
                onBackClick = { navController.goBack() },
                surveyId = surveyId,
                viewModel = questionViewModel,
                onNavigateNext = { rootNavController.goBack() },
                surveyViewModel = surveyViewModel,
                questionDao = surveyRepository
            )
        }
    }
}
