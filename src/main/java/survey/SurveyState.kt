package survey

/**
 * Whether a survey has started (RUNNING) or not yet (UPCOMING).
 */
enum class SurveyState {
    RUNNING,
    UPCOMING
}
