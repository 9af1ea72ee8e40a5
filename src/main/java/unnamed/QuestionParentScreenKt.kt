/*
 * Top-level survey question screen: it collects the view model's question state and renders one
 * branch per state. It shows a retry screen on error, a progress indicator while loading, nothing
 * when idle, and the completion screen once the survey is done. A Success state that is the last
 * page sends the navigator to the survey's end route. Any other Success state slides between
 * questions with AnimatedContent and hands each target to QuestionParentContent, along with a type
 * state kept per question id.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import components.ProgressIndicator
import database.QuestionDao
import app.survey.FinishInfo
import moe.tlaster.precompose.navigation.Navigator
import network.ParentQuestionUIState
import survey.navigation.SurveyEnd
import viewmodel.QuestionViewModel
import viewmodel.SurveyViewModel

@Composable
fun QuestionParentScreen(
    viewModel: QuestionViewModel,
    navigator: Navigator,
    surveyId: String,
    surveyViewModel: SurveyViewModel,
    questionDao: QuestionDao,
    goToSpineWheel: () -> Unit
) {
    val questionState by viewModel.questionUiState.collectAsState()
    surveyViewModel.surveys.collectAsState()
    println("question: <>< >< $questionState ")
    // Binding the delegated value to a local lets the is-branches smart-cast it, which a
    // by-delegated property does not allow.
    when (val screenState = questionState) {
        is ParentQuestionUIState.Error -> {
            ErrorScreen(
                onRetry = remember(viewModel, surveyId) {
                    // Rebuilt only when the view model or the survey id changes.
                    SurveyActionCallback(viewModel,surveyId,0)
                },
                surveyViewModel = surveyViewModel,
                surveyId = surveyId
            )
        }
        ParentQuestionUIState.Loading -> {
            println("ParentQuestion Loading")
            ProgressIndicator()
        }

        is ParentQuestionUIState.Success -> {
            if (screenState.isLastPage) {
                // The last page shows no question. This branch only navigates to the end route for
                // this survey, once per Success state rather than on every recomposition.
                LaunchedEffect(screenState) {
                    navigator.navigate(SurveyEnd.route + "/" + surveyId)
                }
            } else {
                // Keyed on the question id: a new id starts a fresh state holding that question's
                // type, or an empty string if it has none, while the same id keeps the state
                // across recompositions.
                val selectedTypeState = remember(
                    screenState.questionsSurveyList?.id
                ) {
                    mutableStateOf(screenState.questionsSurveyList?.type ?: "")
                }
                val st = selectedTypeState.value

                val type = screenState.questionsSurveyList
                println("question:currentScreenType :::: $st <>< type ${type?.type}  q id ${type?.id}")
                AnimatedContent(
                    screenState,
                    transitionSpec = {
                        // ActionDispatcherFunction kind 0 (that merged class stays held): a higher
                        // target index slides forward over 400 ms, otherwise back over 200 ms.
                        if (targetState.indexNumber > initialState.indexNumber) {
                            // Each slide offset is the full width: a forward slide enters from the
                            // right and leaves to the left. Equal indices, e.g. 4 to 4, fall to
                            // the 200 ms backward slide.
                            slideInHorizontally(tween(400)) { it } togetherWith slideOutHorizontally(tween(400)) { -it }
                        } else {
                            slideInHorizontally(tween(200)) { -it } togetherWith slideOutHorizontally(tween(200)) { it }
                        }
                    },content = { targetItem ->
                        QuestionParentContent(screenState, viewModel, selectedTypeState)(this, targetItem)
                    }
                )
            }
        }

        ParentQuestionUIState.Idle -> Unit

            is ParentQuestionUIState.SurveyCompletedState -> {
                // The null initial value means the logged route is null until the navigator's
                // current entry emits.
                var nav = navigator.currentEntry.collectAsState(null)
                println("Complete Screen completed " + screenState.surveyDetailsResponse.completed)
                println(
                    "call okay " + navigator.backStackCount.collectAsState(
                        0
                    ).value + " route " + nav.value?.route?.route
                )
                // The response's three finish fields become the FinishInfo, and the navigation
                // callback is remembered per navigator.
                SurveyCompleteScreen(
                    FinishInfo(screenState.surveyDetailsResponse.finishText,
                        screenState.surveyDetailsResponse.finishButton,
                        screenState.surveyDetailsResponse.finishMoreText),
                    remember(navigator) {
                        NavigationActionCallback(navigator, 0)
                    },
                    goToSpineWheel,
                    questionDao,
                    surveyId,
                    surveyViewModel)
            }
    }
}
