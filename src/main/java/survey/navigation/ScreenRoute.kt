package survey.navigation

/**
 * A route of the survey graph: its route string and, for a route with an argument, the
 * argument's name and its path segment (for example "id" and "/{id}").
 */
abstract class ScreenRoute(
    val route: String,
    val argumentName: String? = null,
    val argumentPath: String? = null
) {
    val objectName: String get() = argumentName ?: ""
    val objectPath: String get() = argumentPath ?: ""

    companion object {
        val home: ScreenRoute get() = Home
        val DetailsSurveyScreen: ScreenRoute get() = survey.navigation.DetailsSurveyScreen
    }
}
