package app.survey

import kotlinx.serialization.Serializable

/**
 * The server's word on one survey for the signed-in user: whether it is completed, with the
 * texts to show on completion.
 */
@Serializable
data class SurveyDetailsResponse(
    val completed: Boolean,
    val finishText: String? = null,
    val finishButton: String? = null,
    val finishMoreText: String? = null
)
