package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import moe.tlaster.precompose.navigation.BackStackEntry
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.PopUpTo
import survey.navigation.DetailsSurveyScreen
import survey.navigation.Home
import survey.navigation.MainSurveyScreen
import viewmodel.QuestionViewModel

/**
 * Moves a question screen on once its answer is kept. Kind 0 follows a single-choice answer,
 * kind 1 a multiple-choice question.
 */
class NextQuestionClickHandler(private val viewModel: QuestionViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(answer: Any?) {
        viewModel.nextQuestion()
    }
}

/** Navigator callback; kind 1 goes back one screen. */
class NavigatorAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.goBack()
    }
}

/**
 * Opens the questions of the chosen survey, remembering the survey and its route.
 */
class SurveySelectionCallback(
    private val navigator: Navigator,
    private val viewModel: QuestionViewModel,
    private val selection: MutableState<Pair<String, String>>
) : (String) -> Unit {
    override fun invoke(surveyId: String) {
        val route = MainSurveyScreen.route + "/" + surveyId
        selection.value = surveyId to route
        navigator.navigate(route)
    }
}

/**
 * The question screen's back button: from the details screen it leaves for the survey list;
 * in the questions it steps back one question, leaving at the first.
 */
class QuestionRootBackAction(
    private val navController: Navigator,
    private val viewModel: QuestionViewModel,
    private val routeEntry: State<BackStackEntry?>,
    private val questionEntry: State<BackStackEntry?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val route = questionEntry.value?.route?.route
        println("on back click ....: route $route root ${routeEntry.value?.route?.route}")
        if (route?.substringBefore("/") == DetailsSurveyScreen.route) {
            navController.goBack(PopUpTo(Home.route, false))
        } else if (viewModel.currentQuestionPos > 0) {
            viewModel.goToPreviousQuestion()
        } else {
            navController.goBack(PopUpTo(Home.route, false))
        }
    }
}
