/*
 * Builds the survey list screen: the top bar, a body chosen by uiState, and one card for each
 * upcoming survey. The body fetches surveys on first show when the list is empty. It reports
 * completed survey ids to onCompleted each time the list changes. A click records the survey as
 * current, then navigates to SurveyHome, which for id 42 is DetailsSurveyScreen.route followed by
 * "/42".
 */
package unnamed

import analytics.AnalyticsProvider
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.ProgressIndicator
import moe.tlaster.precompose.navigation.Navigator
import state.UiState
import survey.SurveyItem
import survey.SurveyState
import survey.navigation.DetailsSurveyScreen
import viewmodel.SurveyViewModel

/** Route of a survey's screens (details first). */
fun SurveyHome(surveyId: String): String = DetailsSurveyScreen.route + "/" + surveyId

/** Top bar of the survey list. */
@Composable
fun MyTopBar() {
    TopAppBar(backgroundColor = Color.White, elevation = 0.dp) {
        Text("Acme Polls", color = customBlack, fontSize = 22.sp)
    }
}

/**
 * The survey list: running surveys first, then upcoming ones. The first show with an empty list
 * fetches the surveys and logs survey_screen_view.
 */
@Composable
fun HomeScreenContent(
    navigator: Navigator,
    surveyViewModel: SurveyViewModel,
    onCompleted: ((List<Long>) -> Unit)?,
    userLoginToken: String?,
    uiState: UiState,
    surveys: List<SurveyItem>
) {
    // Keyed on Unit, so this runs once each time the screen enters composition. If the list is
    // already filled, the fetch and the analytics event are both skipped.
    LaunchedEffect(Unit) {
        if (surveys.isEmpty()) {
            surveyViewModel.fetchSurveys()
            // is_logged_in is true only when a login token is present.
            AnalyticsProvider.getAnalytics().logEvent("survey_screen_view", mapOf("is_logged_in" to (userLoginToken != null)))
        }
    }
    LaunchedEffect(surveys) {
        // Runs again whenever surveys changes. With no completed surveys, onCompleted gets an
        // empty list.
        onCompleted?.invoke(surveys.filter { it.survey.completed }.map { it.survey.id.toLong() })
    }
    // The view model is told the current survey before the navigator moves to its route.
    val onSurveyClick: (String) -> Unit = { id ->
        SurveyClickAction({ surveyId: String ->
            surveyViewModel.setCurrentSurveyId(surveyId)
            navigator.navigate(SurveyHome(surveyId))
        }, id, 2).invoke()
    }
    when (uiState) {
        UiState.Loading -> ProgressIndicator()
        // Retry fetches the surveys again through FetchSurveysAction on the same view model.
        UiState.Error -> ErrorScreen(onRetry = { FetchSurveysAction(surveyViewModel, 3).invoke() }, surveyViewModel, "")
        UiState.Success -> {
            // Only RUNNING surveys go into the top list. Each section has weight 1, so when both
            // show they split the height equally. A section with nothing to show is left out
            // entirely.
            val running = surveys.filter { it.state == SurveyState.RUNNING }
            Column(modifier = Modifier.fillMaxSize()) {
                if (running.isNotEmpty()) {
                    LazyColumn(modifier = Modifier.weight(1f), contentPadding = PaddingValues(14.dp)) {
                        items(
                            running.size,
                            itemContent = SurveyListItemContent(running, onSurveyClick, navigator, running.map { it.survey.id.toString() })
                        )
                    }
                }
                // This section appears if at least one survey is UPCOMING. HomeItems is still
                // handed the full list, not a filtered one.
                if (surveys.any { it.state == SurveyState.UPCOMING }) {
                    Box(modifier = Modifier.weight(1f)) {
                        HomeItems(surveys, navigator = navigator, onSurveyClick = onSurveyClick)
                    }
                }
            }
        }
    }
}

/** One card of the upcoming list. */
@Composable
fun HomeItemsContent(item: SurveyItem, navigator: Navigator, onSurveyClick: (String) -> Unit) {
    val survey = item.survey
    // A missing remainingTime becomes an empty string. completed drives the progress bar,
    // partialCompleted sets isOngoing, and estimatedCompletionTime is passed as position.
    SurveyCard(
        id = survey.id.toString(),
        title = survey.title,
        date = survey.dateCreated,
        remainingTime = survey.remainingTime ?: "",
        description = survey.subtitle,
        buttonText = survey.giftText,
        imageRes = survey.image,
        state = item.state,
        responses = survey.responses,
        onSurveyClick = onSurveyClick,
        progressbarEnabled = survey.completed,
        endTime = survey.endTime,
        startTime = survey.startTime,
        position = survey.estimatedCompletionTime,
        isOngoing = survey.partialCompleted,
        navigator = navigator
    )
}
