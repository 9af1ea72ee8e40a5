/*
 * Shows one survey question with its image, title, description and tappable choices, plus a Next
 * button pinned beneath them. QuestionScreen shows a progress indicator until a question is
 * present, then QuestionContent, and turns the system back gesture on or off from view model
 * state. QuestionContent keeps its own copy of the chosen choice id, seeded from the answer passed
 * in and re-synced when that answer changes, and draws each choice through SelectItem. Pressing
 * Next passes the question, the selection state and QuestionScreen's callback to
 * AnalyticsNextAction; that callback records the answer in the view model before navigating.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.survey.SurveyQuestion
import viewmodel.QuestionViewModel
import components.ProgressIndicator
import coil.compose.rememberAsyncImagePainter

/**
 * Draws a single question; the selected choice id lives in local state, so highlighting responds
 * at once without waiting for the caller.
 */
@Composable
fun QuestionContent(
    question: SurveyQuestion,
    selectedAnswer: String?,
    onAnswerSelected: (String) -> Unit,
    onNavigateNext: (String, String) -> Unit,
    onBackClick: () -> Unit
) {
    // remember has no key, so selectedAnswer only seeds the first value; the LaunchedEffect below
    // is what carries later changes of selectedAnswer into this state.
    val selectedOption = remember { mutableStateOf<String?>(selectedAnswer) }

    // Keep the selection in sync with the incoming answer
    LaunchedEffect(selectedAnswer) {
        selectedOption.value = selectedAnswer
    }

    // Null when nothing is selected and false for an empty id, and the checks below compare with
    // true so both disable the button; with QuestionScreen's default answer "" the button starts
    // disabled.
    val isEnabled: Boolean? = selectedOption.value?.isNotEmpty()
    
    // A single character in that block anywhere in the title is enough, so a mostly English title
    // with one Bengali letter still yields true; description and choice titles are not checked.
    val isBengali = question.title.any { it in '\u0980'..'\u09FF' } // Check if text contains Bengali characters
    
    // Inside this column the button has no weight, so it is measured first and the weighted scroll
    // area gets whatever height is left.
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Scrollable content area
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Question Column
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
        
                // Both a null and an empty image string take the else branch.
                if (!question.image.isNullOrEmpty()) {
                    // Coil loads the image asynchronously; the 16:9 aspect ratio fixes its height
                    // from the width, so the layout does not jump when the picture arrives.
                    Image(
                        painter = rememberAsyncImagePainter(model = question.image),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .clip(RoundedCornerShape(20.dp)),
                        contentScale = ContentScale.FillWidth
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = question.title,
                        color = customBlack,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center,
                    )

                } else {
                    // With no image, the title is centred in a box that starts 50dp below the top.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 50.dp)
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(model = question.image),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clip(RoundedCornerShape(20.dp)),
                            contentScale = ContentScale.FillWidth
                        )

                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .align(alignment = Alignment.Center),
                            text = question.title,
                            color = customBlack,
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                
                // The description follows in both branches, in grey and slightly smaller than the
                // title.
                Spacer(modifier = Modifier.height(14.dp))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = question.description,
                    color = customLightGrey,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                )

                Spacer(modifier = Modifier.height(40.dp))

                // If choices is null nothing is drawn, so no choice can be tapped and the button
                // is enabled only when a non-empty answer was passed in.
                question.choices?.forEach { choice ->
                    val isSelected = selectedOption.value == choice.id
                    // The local state is set before onAnswerSelected is called, so the row
                    // highlights even when the callback does nothing, as QuestionScreen's only
                    // prints.
                    SelectItem(
                        title = choice.title,
                        isSelected = isSelected,
                        onSelectedChange = {
                            selectedOption.value = choice.id
                            onAnswerSelected(choice.id)
                        }
                    )
                }
            }
        }

        // The button sits outside the scrolling column, so it stays pinned below the choices
        // however long they are. It is enabled only with a non-empty id, which AnalyticsNextAction
        // hands on before logging the step.
        Button(
            onClick = {
                AnalyticsNextAction(onNavigateNext, question, selectedOption, 0).invoke()
            },
            border = null,
            shape = RoundedCornerShape(110.dp),
            enabled = isEnabled == true,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (isEnabled == true) customBlack else customGrayBackground
            ),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 16.dp)
                .padding(bottom = 32.dp)
                .fillMaxWidth()
                .height(55.dp),
            content = {
                QuestionButtonContent(isBengali).apply { invoke() }
            }
        )
    }
}


/**
 * Entry point for a question: it supplies the navigation callback and decides whether back is
 * allowed.
 */
@Composable
fun QuestionScreen(
    viewModel: QuestionViewModel,
    currentQuestion: SurveyQuestion?,
    answer: String = "",
    onNavigateNext: (String) -> Unit,
    onBackClick: () -> Unit
) {

    // Back is allowed only once the view model holds a non-empty current answer and the survey is
    // past its first question (position 0).
    val canGoBack = viewModel.currentAnswer.isNotEmpty() && viewModel.currentQuestionPos > 0

    // While disabled, this handler leaves the back press to the next enabled handler rather than
    // calling onBackClick.
    BackHandler(enabled = canGoBack) {
        onBackClick()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(horizontal = 16.dp),
    ) {
        // A null question shows ProgressIndicator instead of the content.
        currentQuestion?.let {
            // Runs on every recomposition with a question, so it prints repeatedly.
            println(" answer $answer currentQuestion ::: ${currentQuestion}")
            // Inside onNavigateNext, the answer parameter is the choice id chosen in
            // QuestionContent and shadows the screen's own answer argument. The choice text is
            // looked up from that id first, then the view model gets question id, choice id and
            // text, and only afterwards is the outer onNavigateNext called with the choice id
            // alone.
            QuestionContent(
                question = currentQuestion,
                selectedAnswer = answer,
                onAnswerSelected = { answer ->
                    println("QuestionContent onAnswerSelected called with answer: $answer")
                },
                onNavigateNext = { questionId, answer ->
                    val selectedChoice = viewModel.getChoiceTextById(answer)
                    println("QuestionContent onNavigateNext called with questionId: $questionId, answer: $answer")
                    viewModel.onAnswerSelected(questionId, answer, selectedChoice)
                    onNavigateNext(answer)
                },
                onBackClick = onBackClick
            )
        }
            ?: run {
                ProgressIndicator(false)
            }
    }
}
/**
 * Stateless choice row: the caller owns selection and only learns of taps through
 * onSelectedChange.
 */
@Composable
fun SelectItem(
    title: String,
    isSelected: Boolean,
    onSelectedChange: () -> Unit,
) {

    // Selected rows invert to a dark background with light text.
    val backgroundColor = if (isSelected) customBlack else Color.White
    val textColor = if (isSelected) customWhite else customBlack

    // Each row takes 66dp: a 6dp gap above and below a 54dp card. The card's 8dp inner vertical
    // padding leaves 38dp for the text. clip comes before background and border so both follow the
    // 8dp corners. clickable comes before the inner padding, so the whole card is tappable but the
    // outer gap is not.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .height(54.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .border(
                width = 2.dp, 
                color = if (isSelected) customBackground else customGrayBackground, 
                shape = RoundedCornerShape(8.dp)
            )
            .clickable(
                onClick = { onSelectedChange() }
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Text keeps a 30sp line height inside the 38dp left by the padding.
        Text(
            text = title,
            style = MaterialTheme.typography.body1.copy(
                color = textColor,
                fontSize = 18.sp,
                textAlign = TextAlign.Start,
                lineHeight = 30.sp
            ),
        )
    }
}
