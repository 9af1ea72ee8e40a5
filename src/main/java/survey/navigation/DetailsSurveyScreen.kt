/*
 * Route for survey details, declaring an id argument with path /{id}.
 */
package survey.navigation

data object DetailsSurveyScreen: ScreenRoute("details_survey_screen", argumentName = "id", argumentPath = "/{id}") {
    override fun toString(): String {
        return "DetailsSurveyScreen"
    }
}
