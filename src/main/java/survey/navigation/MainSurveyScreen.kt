/*
 * Route for the main survey screen, declaring an id argument with path /{id}.
 */
package survey.navigation

data object MainSurveyScreen: ScreenRoute("main_survey_screen", argumentName = "id", argumentPath = "/{id}") {
    override fun toString(): String {
        return "MainSurveyScreen"
    }
}
