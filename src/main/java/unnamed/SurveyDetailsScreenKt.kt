/*
 * Shows the details page for the survey whose id matches the view model's currentSurveyId. The
 * page depends on the view model's UI state: a progress indicator, an error screen with a retry
 * action, or the survey content. The survey list and the UI state are collected from separate
 * view-model flows, so a change in either one recomposes the screen. In the success state, a
 * scrolling column shows the optional image, title, subtitle, optional gift line and estimated
 * time, with a continue button fixed below it. The button's handler receives the survey, the
 * language flag, the view model, a remembered enabled flag and the navigation callback.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.resources.AppIcons2
import app.resources.ic_clock
import app.resources.ic_gift
import coil.compose.rememberAsyncImagePainter
import components.ProgressIndicator
import database.QuestionDao
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.painterResource
import state.UiState
import viewmodel.SurveyViewModel

/**
 * The default view model is built from questionDao through a factory. viewModel() returns the
 * instance already scoped to the current ViewModelStoreOwner when one exists, so a later call with
 * a different questionDao keeps the first instance.
 */
@OptIn(ExperimentalResourceApi::class)
@Composable
fun SurveyDetailsScreen(
    onBackClick: () -> Unit,
    questionDao: QuestionDao,
    onNavigateNext: (String) -> Unit,
    errorMessage: String?, // Pass the error message as a parameter

    viewModel: SurveyViewModel = viewModel(factory = viewModelFactory { initializer { SurveyViewModel(questionDao) } })
) {
    // Every new list emitted by surveys recomposes the screen, and the println below runs again on
    // each recomposition. The lookup converts each survey id to a string before comparing, so an
    // id of 7 matches a currentSurveyId of "7". If several entries share an id, the first one in
    // list order is used.
    val surveys by viewModel.surveys.collectAsState()
    // Logging currentSurveyId
    println("currentSurveyId ${viewModel.currentSurveyId}")

    // Find the current survey based on currentSurveyId
    val currentSurvey = surveys.firstOrNull { it.survey.id.toString() == viewModel.currentSurveyId }
    // True when the title contains Bengali characters
    val isBangla = currentSurvey?.survey?.title?.any { it.code in 0x0980..0x09FF } ?: false

    // The survey lookup above runs in every state, but only the Success branch reads its result.
    val uiState by viewModel.uiState.collectAsState()

    // The Loading and Error branches ignore currentSurvey. Error gives ErrorScreen a retry handler
    // built by FetchSurveysAction, and passes an empty survey id when errorMessage is null.
    when (uiState) {
        is UiState.Loading -> {
            ProgressIndicator()
        }

        is UiState.Error -> {
            // The host passes the survey id as errorMessage; ErrorScreen picks its language from it.
            ErrorScreen(
                onRetry = FetchSurveysAction(viewModel, 1),
                surveyViewModel = viewModel,
                surveyId = errorMessage ?: ""
            )
        }

        is UiState.Success -> {
            // In the Success state, nothing is drawn when no survey id equals currentSurveyId, for
            // example right after a list arrives that lacks that survey.
            if (currentSurvey != null) {
                // The outer column fills the screen and is padded on the start, end and bottom
                // only, so the image can sit against the top edge.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // weight(1f) gives this scrolling column only the height left over after the
                    // button is measured. Long content therefore scrolls while the button stays on
                    // screen; without the weight, the scrolling column could take the full height
                    // and push the button out of view.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState()), // Enables scrolling
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Image content
                        val imagePath = currentSurvey.survey.image
                        // A null or empty image path skips the image and its spacer.
                        if (!imagePath.isNullOrEmpty()) {
                            // Coil's painter loads the image asynchronously and is remembered
                            // against imagePath, so a different path starts a new request.
                            val painter = rememberAsyncImagePainter(imagePath)

                            // The box has a fixed height of 221dp and the image is scaled to fill
                            // its width. The clip rounds the corners and trims any part that
                            // scales beyond the box.
                            Image(
                                painter = painter,
                                contentDescription = "Survey Image",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(221.dp)
                                    .clip(RoundedCornerShape(20.dp)),
                                contentScale = ContentScale.FillWidth
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                        }

                        // Title content immediately after image
                        Text(
                            text = currentSurvey.survey.title,
                            color = customBlack,
                            fontSize = 23.sp,
                            overflow = TextOverflow.Ellipsis, // Prevents text overflow
                            softWrap = true
                        )
                        // This spacer is always drawn, between the title and the subtitle.
                        Spacer(modifier = Modifier.height(20.dp))

                        // Subtitle content
                        Text(
                            text = currentSurvey.survey.subtitle ?: "",
                            color = customLightGrey,
                            fontSize = 16.sp,
                            overflow = TextOverflow.Ellipsis, // Prevents text overflow
                            softWrap = true
                        )

                        // This spacer is drawn whether or not a gift line exists. Without gift
                        // text, the gap above the time row is 20dp plus the 15dp spacer below,
                        // 35dp in all.
                        Spacer(modifier = Modifier.height(20.dp))

                        // A null giftText and an empty one both skip the whole gift row, including
                        // its icon.
                        currentSurvey.survey.giftText?.let {
                            if (it.isNotEmpty()) {
                                // The icon's 8dp top padding moves it down relative to the first
                                // line of text. Top alignment keeps it next to that first line
                                // when the gift text wraps onto several lines.
                                Row(
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Icon content
                                    Image(
                                        painter = painterResource(AppIcons2.ic_gift),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .wrapContentHeight()
                                            .wrapContentWidth()
                                            .padding(top = 8.dp, end = 8.dp)
                                            .align(Alignment.Top)
                                    )
                                    // Gift text content
                                    Text(
                                        text = currentSurvey.survey.giftText,
                                        color = customLightGrey,
                                        fontSize = 15.sp,
                                        overflow = TextOverflow.Ellipsis, // Prevents text overflow
                                        softWrap = true
                                    )
                                }
                            }
                        }
                        // The 15dp spacer separates the gift row, or the subtitle spacing when
                        // there is no gift row, from the time row.
                        Spacer(modifier = Modifier.height(15.dp))

                        // The clock icon and the time text are centred vertically against each
                        // other, unlike the gift row, which aligns to the top.
                        Row(
                            verticalAlignment = Alignment.CenterVertically // Align items in the center vertically
                        ) {
                            // Icon content
                            Image(
                                painter = painterResource(AppIcons2.ic_clock),
                                contentDescription = null,
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .wrapContentWidth()
                                    .padding(end = 8.dp)
                            )
                            // Estimated time content
                            if (isBangla) {
                                // The language is decided by the title alone, not the subtitle.
                                // For a Bengali title, the time is passed through
                                // convertToBanglaDigits and followed by a Bengali unit word
                                // instead of "mins".
                                Text(
                                    text = "${
                                        convertToBanglaDigits(
                                            currentSurvey.survey.estimatedCompletionTime
                                        )
                                    } মিনিট",
                                    color = customLightGrey,
                                    fontSize = 15.sp
                                )
                            } else {
                                // Otherwise the raw value is printed with a fixed plural unit, so
                                // 1 is shown as "1 mins" and 12 as "12 mins".
                                Text(
                                    text = "${currentSurvey.survey.estimatedCompletionTime} mins",
                                    color = customLightGrey,
                                    fontSize = 15.sp
                                )
                            }

                        }
                    }
                    // Button content
                    val buttonEnabled = remember { mutableStateOf(true) }

                    // Compose limits corner size to half the smaller side. A 110dp radius on a
                    // 55dp-high button is therefore reduced to 27.5dp, which gives fully rounded
                    // pill ends.
                    val shape = RoundedCornerShape(110.dp)
                    // Both the colors here and the enabled flag below read buttonEnabled.value.
                    // When SurveyContinueAction sets the flag to false, the button stops accepting
                    // clicks and its background setting changes to gray on the next recomposition.
                    // The remembered flag starts out true again only if this part of the UI leaves
                    // composition and comes back.
                    val colors = ButtonDefaults.outlinedButtonColors(
                        backgroundColor = if (buttonEnabled.value) Color.Black else Color.Gray
                    )
                    // The two padding calls add up: 16dp on top and 16 + 30 = 46dp at the bottom.
                    // Because they come before height, the 55dp is the button's own height, not
                    // counting the padding.
                    val modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 16.dp)
                        .padding(bottom = 30.dp)
                        .fillMaxWidth()
                        .height(55.dp)
                    // SurveyContinueAction is constructed again on every recomposition and used as
                    // the click handler. The button content receives the button's RowScope through
                    // this.
                    Button(
                        onClick = SurveyContinueAction(
                            currentSurvey,
                            isBangla,
                            viewModel,
                            buttonEnabled,
                            onNavigateNext
                        ), // Pass callback

                        modifier = modifier,

                        enabled = buttonEnabled.value,
                        shape = shape,
                        colors = colors
                    ) {
                        // Call the extracted content for button content
                        ContinueButtonContent(this)
                    }

                }
            }
        }
    }
}
