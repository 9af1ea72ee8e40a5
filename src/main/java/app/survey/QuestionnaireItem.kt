package app.survey

import kotlinx.serialization.Serializable

/**
 * One entry of a survey's questionnaire list: the id of a question it holds.
 */
@Serializable
data class QuestionnaireItem(
    val id: String
)
