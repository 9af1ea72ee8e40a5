package survey.navigation

/**
 * Shown after the last question: submits the answers. Takes one argument, id.
 */
data object SurveyEnd: ScreenRoute("survey_end_screen", argumentName = "id", argumentPath = "/{id}") {
    override fun toString(): String {
        return "SurveyEnd"
    }
}
