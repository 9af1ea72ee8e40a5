/*
 * Shows the confirmation screen after a survey is submitted, with the wording switched between
 * Bengali and English based on the matched survey's title. SurveyCompleteScreen owns a modal
 * bottom sheet, its state and a coroutine scope. It hosts SurveyCompleteMainView and passes it a
 * lambda that opens the sheet as its optional-button action. Both functions find the survey by
 * comparing each entry's id, as a string, with surveyId. They also read the finish text and button
 * label from the same nullable FinishInfo.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import database.QuestionDao
import app.resources.AppIcons2
import app.resources.ic_submitted
import app.survey.FinishInfo
import viewmodel.SurveyViewModel
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

/**
 * Draws the icon, the thank-you text, the optional finish text and button, and a full-width bottom
 * button. The optional button calls onSeeMoreClick and the bottom button calls onNavigateNext.
 */
@Composable
fun SurveyCompleteMainView(
    onBackClick: () -> Unit,
    onNavigateNext: () -> Unit,
    questionDao: QuestionDao,
    onSeeMoreClick: () -> Unit,
    surveyId: String?,
    viewModel: SurveyViewModel = viewModel {
        // The default factory passes questionDao into the ViewModel. It runs only when the caller
        // omits viewModel and no instance already exists for the current ViewModel store owner.
        SurveyViewModel(
            questionDao
        )
    },
    finishInfo: FinishInfo?
) {
    // Collecting the flow as Compose state makes the screen recompose when the survey list
    // changes, so the language choice can update after the list loads.
    val fullSurveyList = viewModel.surveys.collectAsState().value

    // A null surveyId never matches, because toString always returns a non-null string. When
    // nothing matches, the safe-call chain below yields null and `== true` makes isBengali false,
    // so English is shown.
    val matchingSurvey = fullSurveyList
        .firstOrNull { it.survey.id.toString() == surveyId }

    // Title contains a character from the Bengali Unicode block
    val isBengali = matchingSurvey?.survey?.title?.any { it.code in 2432..2559} == true





        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {


                // SpaceBetween pushes the message block to the top and the OK button to the bottom
                // of the full height.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // weight(1f) gives this block all the height left over by the bottom button,
                    // so the content is centred vertically in that space.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null contentDescription leaves this image out for accessibility
                        // services.
                        Image(
                            modifier = Modifier
                                .width(75.dp)
                                .height(75.dp),
                            painter = painterResource(AppIcons2.ic_submitted),
                            contentDescription = null,
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        Text(
                            text = if (isBengali) "ধন্যবাদ!" else "Thank you!",
                            color = customBlack,
                            textAlign = TextAlign.Center,
                            fontSize = 24.sp,
                            lineHeight = 28.sp
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        // The second line uses the same isBengali switch as the heading.
                        Text(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            text = if (isBengali) "\u0986\u09aa\u09a8\u09be\u09b0 \u0989\u09a4\u09cd\u09a4\u09b0 \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u099c\u09ae\u09be \u09a6\u09c7\u0993\u09af\u09bc\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964" else "Your response has been submitted successfully.",
                            color = customLightGrey,
                            textAlign = TextAlign.Center,
                            fontSize = 18.sp,
                            lineHeight = 26.sp
                        )

                        Spacer(modifier = Modifier.height(20.dp))

                        // A missing FinishInfo or finishText becomes an empty string. The Text and
                        // its spacers are still laid out, so the spacing does not change.
                        val finishText = finishInfo?.finishText ?: ""
                        println("finishText ${finishInfo?.finishText} $finishInfo")
                        Text(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            text = finishText,
                            color = customLightGrey,
                            textAlign = TextAlign.Center,
                            fontSize = 18.sp,
                            lineHeight = 26.sp
                        )
                        Spacer(modifier = Modifier.height(10.dp))

                        val buttonText = finishInfo?.finishButton

                        // The button appears only for a non-null, non-empty label. For example, a
                        // finishButton of "" hides it.
                        if (!buttonText.isNullOrEmpty()) {
                            // The border and the clip use the same 112dp radius, so the outline
                            // follows the pill shape. All five elevation values are zero, so the
                            // button has no shadow in any state.
                            Button(
                                onClick = { onSeeMoreClick() },
                                modifier = Modifier
                                    .padding(horizontal = 20.dp, vertical = 16.dp)
                                    .wrapContentSize()
                                    .border(
                                        1.5.dp,
                                        customBorderBlack,
                                        shape = RoundedCornerShape(112.dp)
                                    ),
                                shape = RoundedCornerShape(112.dp),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                                contentPadding = PaddingValues(12.dp),
                                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
                            ) {
                                // Inside this branch the label is known to be non-empty, so the
                                // empty-string fallback is not used here.
                                Text(text = finishInfo?.finishButton ?: "")
                            }
                        }

                        Spacer(modifier = Modifier.height(10.dp))


                    }

                    Box(
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // The padding modifiers stack: 16dp on every side, then 32dp more at the
                        // bottom, leaving 48dp below the button. fillMaxWidth comes after the
                        // padding, so the button spans the width minus 32dp.
                        Button(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(horizontal = 16.dp, vertical = 16.dp)
                                .padding(bottom = 32.dp)
                                .fillMaxWidth()
                                .height(55.dp),
                            onClick = { onNavigateNext() },
                            enabled = true,
                            shape = RoundedCornerShape(110.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = customBlack)
                        ) {
                            // The label follows the same title-based language check as the rest of
                            // the screen.
                            if (isBengali) Text("ধন্যবাদ") else Text("OK")
                        }
                    }

                }
        }

}



/**
 * Wraps the main view in a modal bottom sheet. The sheet repeats the survey title and finish text
 * and offers a button that closes it.
 */
@Composable
fun SurveyCompleteScreen(
    finishInfo: FinishInfo?,
    onBackClick: () -> Unit,
    onNavigateNext: () -> Unit,
    questionDao: QuestionDao,
    surveyId: String?,
    viewModel: SurveyViewModel
) {
    // The sheet starts hidden and opens only through the lambda passed to the main view.
    val sheetState: ModalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val coroutinesScope = rememberCoroutineScope()
    val showSheet = remember { mutableStateOf(false) }
    // The handler is enabled only while the sheet is not Hidden, so Back closes the open sheet.
    // When the sheet is hidden, Back is not intercepted here and reaches the other handlers.
    BackHandler(enabled = sheetState.currentValue != ModalBottomSheetValue.Hidden) {
        coroutinesScope.launch { sheetState.hide() }
    }



    ModalBottomSheetLayout(
        sheetContent = {
            val matchingSurvey = viewModel.surveys.collectAsState().value
                .firstOrNull { it.survey.id.toString() == surveyId }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This uses the same surveyId lookup as the main view, and falls back to an empty
                // string when no survey matches.
                Text(text = matchingSurvey?.survey?.title ?: "")
                Text(text = finishInfo?.finishText ?: "")
                // hide() is a suspend function that animates the sheet, so it is launched in the
                // remembered scope rather than called from the click handler directly.
                Button(
                    onClick = {
                        coroutinesScope.launch {
                            sheetState.hide()
                        }
                    }
                ) {
                    Text(text = finishInfo?.finishButton ?: "")
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(8.dp),
        sheetBackgroundColor = Color.White,
        scrimColor = Color.LightGray.copy(alpha = 0.32f)) {

        // The arguments are positional and must follow the parameter order of
        // SurveyCompleteMainView. onBackClick and onNavigateNext have the same type, so swapping
        // them would still compile.
        SurveyCompleteMainView(
            onBackClick,
            onNavigateNext,
            questionDao,
            {
                // show() suspends while the sheet animates open, so it needs the coroutine scope.
                coroutinesScope.launch {
                    sheetState.show()
                }
            },
            surveyId,
            viewModel,
            finishInfo
        )
    }

}
