/*
 * Shows the outcome of submitting survey answers by switching on the question view model's
 * submission state. Idle shows nothing, submitting shows a progress message, success shows the
 * completion screen, and failure shows an error screen with a retry. SubmittedScreen observes the
 * state flows and routes each branch, passing survey data and the DAO down to the completion
 * screen. SubmittingContent looks up the survey by id in the survey view model's list and picks
 * Bengali or English wording from the survey title.
 */
package unnamed

import network.SubmissionState
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.survey.FinishInfo
import database.QuestionDao
import viewmodel.QuestionViewModel
import viewmodel.SurveyViewModel

@Composable
fun SubmittedScreen(
    onBackClick: () -> Unit,
    surveyId: String?,
    viewModel: QuestionViewModel,
    onNavigateNext: () -> Unit,
    surveyViewModel: SurveyViewModel,
    questionDao: QuestionDao
) {
    // Collecting as state recomposes the screen whenever submission progresses, so the when branch
    // below follows each state change.
    val submissionState by viewModel.submissionState.collectAsState()
    val uiState by viewModel.questionUiState.collectAsState()

    val anyAnswerProvided = viewModel.currentAnswer.isNotEmpty()

    // Back presses are intercepted only while the current answer is non-empty; with no answer, the
    // system's default back handling runs instead.
    BackHandler(enabled = anyAnswerProvided) {
        onBackClick()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Idle draws nothing, so only the white padded column shows until submission starts.
        when (submissionState) {
            is SubmissionState.Idle -> Unit

            is SubmissionState.Submitting -> {
                SubmittingContent(surveyViewModel, surveyId)
            }

            is SubmissionState.Success -> {
                // A delegated property cannot be smart cast by the is check, so the value is cast
                // explicitly to read its survey response.
                val state = submissionState as SubmissionState.Success
                SurveyCompleteScreen(
                    finishInfo = FinishInfo(
                        state.surveyResponse.finishText,
                        state.surveyResponse.finishButton,
                        state.surveyResponse.finishMoreText
                    ),
                    onBackClick = { onBackClick() },
                    onNavigateNext = { onNavigateNext() },
                    questionDao = questionDao,
                    surveyId = surveyId,
                    viewModel = surveyViewModel
                )
            }

            is SubmissionState.Error -> {
                // Retry calls submitResponse again with the same survey id; a null id is passed to
                // the error screen as an empty string.
                ErrorScreen(
                    onRetry = { viewModel.submitResponse(surveyId) },
                    surveyViewModel,
                    surveyId ?: ""
                )
            }

        }
    }
}

@Composable
fun SubmittingContent(surveyViewModel: SurveyViewModel, surveyId: String?) {
    val dynamicSurveyList by surveyViewModel.surveys.collectAsState()
    // Ids are compared as strings; when surveyId is null no entry matches, so the title is null
    // and the English text is used.
    val dynamicSurveyState = dynamicSurveyList.find { it.survey.id.toString() == surveyId }
    val surveyTitle = dynamicSurveyState?.survey?.title
    // Bengali Unicode block
    val isBengali = surveyTitle?.any { it in '\u0980'..'\u09FF' } ?: false
    val text1 = if (isBengali) "সাবমিট হচ্ছে.." else "Submitting.."
    val text2 = if (isBengali) "আপনার উত্তর জমা দেও\u09af\u09bcা হচ্ছে। অনুগ্রহ করে অপেক্ষা করুন।"
    else "Your response is being submitted. Please wait."

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weight makes this column take all the height left in the parent, and Center places
            // the indicator and texts in the middle of it.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.width(40.dp),
                    color = Color.Black,
                    strokeWidth = 5.dp,
                    trackColor = Color.Gray,
                    strokeCap = StrokeCap.Square
                )
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = text1,
                    color = customBlack,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = text2,
                    color = customLightGrey,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.sp
                )
                // The trailing 50 dp space is part of the centred group, which lifts the visible
                // content above the true vertical centre.
                Spacer(modifier = Modifier.height(50.dp))
            }
        }

    }
}
