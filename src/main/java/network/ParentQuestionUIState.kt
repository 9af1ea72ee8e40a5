package network

import app.survey.SurveyDetailsResponse
import app.survey.SurveyQuestion

/**
 * State of the question flow of one survey.
 */
sealed class ParentQuestionUIState {
    data object Idle : ParentQuestionUIState()
    data object Loading : ParentQuestionUIState()
    data object Error : ParentQuestionUIState()

    /**
     * The question at indexNumber with its saved answer; isLastPage is set once every question
     * has been passed.
     */
    data class Success(
        val questionsSurveyList: SurveyQuestion?,
        val answer: String?,
        val isLastPage: Boolean,
        val indexNumber: Int
    ) : ParentQuestionUIState()

    /** The survey was already completed by this user. */
    data class SurveyCompletedState(val surveyDetailsResponse: SurveyDetailsResponse) : ParentQuestionUIState()
}
