package network

import app.survey.SurveyDetailsResponse

/**
 * State of the submission of a survey's answers.
 */
sealed class SubmissionState {
    data object Idle : SubmissionState()
    data object Submitting : SubmissionState()
    data class Success(val surveyResponse: SurveyDetailsResponse) : SubmissionState()
    data object Error : SubmissionState()
}
