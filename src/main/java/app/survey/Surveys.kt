package app.survey

import kotlinx.serialization.Serializable

/**
 * Model class representing a survey.
 *
 * @property responses The responses of the survey.
 * @property remainingTime The remaining time until the survey ends.
 * @property questionnaire List of questionnaire items.
 * @property active Indicates whether the survey is active.
 * @property completed Indicates whether the survey is completed.
 * @property partialCompleted Indicates whether the survey is partially completed.
 * @property dateCreated The creation date of the survey.
 * @property endTime The end time of the survey.
 * @property estimatedCompletionTime Estimated time to complete the survey.
 * @property id The id of the survey.
 * @property image The survey image.
 * @property startTime The start time of the survey.
 * @property subtitle Subtitle of the survey.
 * @property title Title of the survey.
 * @property giftText Gift text of the survey.
 */
@Serializable
data class Surveys(
    val responses: String? = null,
    val remainingTime: String? = null,
    val questionnaire: List<QuestionnaireItem>? = null,
    val active: Boolean,
    var completed: Boolean,
    var partialCompleted: Boolean = false,
    val dateCreated: String,
    val endTime: String,
    val estimatedCompletionTime: Int,
    val id: Int,
    val image: String,
    val startTime: String,
    val subtitle: String,
    val title: String,
    val giftText: String? = null
)
