package app.survey

import kotlinx.serialization.Serializable

/**
 * One question of a survey. type is one of "scq" (single choice), "mcq" (multiple choice),
 * "rating" (1 to 5 stars), "score" (1 to 10) and "input" (free text); choices are used by the two
 * choice types only.
 */
@Serializable
data class SurveyQuestion(
    val id: String,
    val title: String,
    val description: String = "",
    val image: String? = null,
    val choices: List<Choice>? = null,
    val type: String,
    val maxRatingNumber: Int = 0,
    val rating: Int = 0
)

/**
 * One choice of a choice question.
 */
@Serializable
data class Choice(
    val id: String,
    val title: String
)
