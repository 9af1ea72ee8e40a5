package unnamed

import analytics.AnalyticsProvider
import androidx.compose.runtime.MutableState
import survey.SurveyItem
import viewmodel.SurveyViewModel

class SurveyContinueAction(
    val survey: SurveyItem,
    val isBangla: Boolean,
    val surveyState: SurveyViewModel,
    val isActiveState: MutableState<Boolean>,
    val onSurveyOpened: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Only act while the survey is still marked active
        if (isActiveState.value) {
            // survey.survey must be non-null here; otherwise !! throws NullPointerException.
            val remaining = remainingUpdateTime(survey.survey!!.endTime, isBangla)
            // "Expired", any text containing "ago", and the two fixed Bangla strings all count as
            // expired; any other text counts as active.
            if (remaining == "Expired" || remaining.contains("ago") || remaining == "\u09b6\u09c7\u09b7 \u09b9\u09af\u09bc\u09c7\u099b\u09c7" || remaining.contains(
                    "\u0986\u0997\u09c7"
                )
            ) {
                // Survey is no longer active, show a long toast

                run {
                    run {
                        AppUtils.showToastMessage(
                            if (isBangla) "\u098f\u0987 \u09b8\u09be\u09b0\u09cd\u09ad\u09c7\u09b0 \u09ae\u09c7\u09df\u09be\u09a6 \u09b6\u09c7\u09b7 \u09b9\u09df\u09c7 \u0997\u09c7\u099b\u09c7" else "This survey is no longer active",
                            ToastDuration.LONG
                        )

                        // Setting this to false turns later clicks into no-ops, so the toast shows
                        // only once.
                        isActiveState.value = false
                    }

                }

            } else {
                // Survey is active, proceed
                // Read the current survey ID from the view model
                val currentSurveyId = surveyState.currentSurveyId
                // Without a current survey id, nothing is opened or logged.
                if (currentSurveyId != null) {
                    // Notify the caller that a survey has been opened
                    onSurveyOpened(currentSurveyId)

                    // Log the analytics event depending on whether the survey was partly completed
                    if (survey.survey?.partialCompleted == true) {
                        // Only partialCompleted == true logs a continue; false or null logs a
                        // start.
                        AnalyticsProvider.getAnalytics().logEvent(
                            "survey_continue",
                            mapOf("survey_id" to currentSurveyId)
                        )

                    } else {
                        AnalyticsProvider.getAnalytics().logEvent(
                            "survey_start",
                            mapOf("survey_id" to currentSurveyId)
                        )

                    }
                }
            }
        }
    }
}
