package survey

import app.survey.Surveys

/**
 * A survey of the list with its state, worked out from its start time.
 */
data class SurveyItem(
    val survey: Surveys,
    val state: SurveyState
)
