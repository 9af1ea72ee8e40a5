/*
 * Picks the question screen for one AnimatedContent target by the type string of its question and
 * wires that screen to the view model. Each known type gets its own screen. The screen is called
 * with the view model, the question, the stored answer and two remembered callback objects built
 * from the view model and a number. A null or unrecognised type shows nothing and asks the view
 * model for the next question instead. The screen is chosen from the target, not the held Success
 * state, so during a slide the outgoing and incoming questions each keep their own layout.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import network.ParentQuestionUIState
import viewmodel.QuestionViewModel

class QuestionParentContent(
    private val successState: ParentQuestionUIState.Success,
    private val viewModel: QuestionViewModel,
    private val selectedTypeState: MutableState<String>
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, targetItem: ParentQuestionUIState.Success) {

        val currentScreenType = selectedTypeState.value
        val typeState = successState.questionsSurveyList?.type
        val target = targetItem.questionsSurveyList?.id
        val qId = successState.questionsSurveyList?.id

        println(
            "question:currentScreenType $currentScreenType <>< type $typeState targetItem id $target q id $qId"
        )
        when (targetItem.questionsSurveyList?.type) {
            "mcq" -> {
                // A missing answer is passed as an empty string. The remembered callbacks are
                // rebuilt only when the view model instance changes, and each branch passes its
                // own pair of numbers, here 1 and 2.
                MultiTypeQuestionScreen(
                    viewModel,
                    targetItem.questionsSurveyList,
                    targetItem.answer ?: "",
                    remember(
                        viewModel
                    ) { NextQuestionClickHandler(viewModel, 1) },
                    remember(viewModel) { QuestionNavigationCallback(viewModel, 2) }
                )
            }

                "rating" -> {
                    QuestionRatingScreen(
                        viewModel,
                        targetItem.questionsSurveyList,
                        targetItem.answer ?: "",
                        remember(viewModel) {
                            QuestionNavigationCallback(
                                viewModel,
                                3
                            )
                        },
                        remember(viewModel) {
                            QuestionNavigationCallback(
                                viewModel,
                                4
                            )
                        })
                }
                "input" -> {
                    InputSurveyScreen(
                        viewModel,
                        targetItem.questionsSurveyList,
                        targetItem.answer ?: "",
                        remember(viewModel) {
                            QuestionNavigationCallback(
                                viewModel,
                                7
                            )
                        },
                        remember(viewModel) { QuestionNavigationCallback(viewModel, 0) })
                }

                "score" -> {
                    QuestionNumberScreen(
                        viewModel,
                        targetItem.questionsSurveyList,
                        targetItem.answer ?: "",
                        remember(viewModel) {
                            QuestionNavigationCallback(
                                viewModel,
                                5
                            )
                        },
                        remember(viewModel) {
                            QuestionNavigationCallback(
                                viewModel,
                                6
                            )
                        })
                }

                "scq" -> {
                    QuestionScreen(
                        viewModel,
                        targetItem.questionsSurveyList,
                        targetItem.answer ?: "",
                        remember(
                            viewModel
                        ) { NextQuestionClickHandler(viewModel, 0) },
                        remember(viewModel) { QuestionNavigationCallback(viewModel, 1) })
                }

                // Other or missing question types
                else -> {
                    // Keyed on Unit, the effect runs nextQuestionSuspend once when this branch
                    // enters composition, not on each recomposition, and is cancelled if the
                    // branch leaves composition before it ends.
                    LaunchedEffect(Unit) {
                        viewModel.nextQuestionSuspend()
                    }
                }
            }
    }
}
