package app.survey

/**
 * Texts shown once a survey is done: the thank-you text, the label of the optional button and the
 * text that button reveals.
 */
data class FinishInfo(
    val finishText: String?,
    val finishButton: String?,
    val finishMoreText: String?
)
