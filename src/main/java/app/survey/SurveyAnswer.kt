package app.survey

import kotlinx.serialization.Serializable

/**
 * One answer as sent to the server: the question id, the answer (choice ids joined by commas,
 * a number or the typed text) and, for choices, the chosen text.
 */
@Serializable
data class SurveyAnswer(
    val questionId: String,
    val answer: String,
    val answerText: String? = null
)

/**
 * Body of a survey submission: every answer of the survey.
 */
@Serializable
data class SurveySubmission(
    val answers: List<SurveyAnswer>
)
