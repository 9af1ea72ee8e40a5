/*
 * Renders a multi-select survey question and tracks which choice ids the user has ticked.
 * MultiTypeQuestionScreen holds the selection as a Compose state set, seeds it from a
 * comma-separated saved answer, and passes it down to MultiTypeQuestionContent. The content draws
 * the image, title, description, one ChoiceMultiTypeItem per choice and a bottom button. Each item
 * reports its id and current checked state upward, and the screen's callback toggles that id in
 * the set. Pressing the button stores the ids in the view model as one comma-joined string before
 * the screen's onNavigateNext runs.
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
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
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
import coil.compose.rememberAsyncImagePainter
import components.ProgressIndicator
import app.survey.SurveyQuestion
import viewmodel.QuestionViewModel

/**
 * Draws one choice row with a checkbox. Both the row click and the checkbox call onSelectedChange
 * with the state from before the tap, not the new one, so the receiver must read the flag as
 * "currently selected" and invert it. The checkbox's own new value is discarded.
 */
@Composable
fun ChoiceMultiTypeItem(
    id: String, title: String, selected: Boolean, onSelectedChange: (String, Boolean) -> Unit
) {
    val colors = CheckboxDefaults.colors(
        checkedColor = customBackground, uncheckedColor = customLightBlack, checkmarkColor = Color.White,
    )
    // clip comes before border and clickable so the click ripple is cut to the same 8dp rounded
    // corners as the border. The padding after clickable sits inside the touch area, so the whole
    // padded row responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(8.dp))
            .border(
                2.dp,
                if (selected) customBackground else customGrayBackground,
                shape = RoundedCornerShape(8.dp)
            )
            .clickable { onSelectedChange(id,selected) }.padding(horizontal = 16.dp,vertical=8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = selected,
            onCheckedChange = {onSelectedChange(id,selected)},
            modifier = Modifier.padding(end = 8.dp),
            colors=colors
        )
        Text(
            text = title,
            style = MaterialTheme.typography.body1.copy(color = customBlack, fontSize = 18.sp, textAlign = TextAlign.Start),
        )
    }
}

@Composable
fun MultiTypeQuestionContent(
    questionContent: SurveyQuestion,
    onBackClick: () -> Unit,
    onNavigateNext: (SurveyQuestion, Set<String>) -> Unit,
    selectedAnswers: Set<String>,
    onAnswerChanged: (Set<String>) -> Unit,
    onSelectedChange: (String, Boolean) -> Unit,
) {
    // Writes to standard output on every recomposition of this content.
    println(" selectedAnswers $selectedAnswers questionContent $questionContent")

    // The bottom button stays disabled until at least one choice id is in the set, so an empty
    // selection can never be submitted.
    val isButtonEnabled = selectedAnswers.isNotEmpty();
    // True when any title character falls in the Unicode Bengali block, U+0980 to U+09FF. A title
    // containing one Bengali letter gives true, and a purely Latin title gives false. The flag is
    // used only as the argument to ButtonLabel.
    val containsBengali = questionContent.title.any { it.code in 0x0980..0x09FF }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,

    ) {
        // weight(1f) gives this scrolling column all the height left over after the button. Long
        // choice lists therefore scroll while the button stays pinned at the bottom of the outer
        // column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween, // Ensures correct spacing
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Image and Title in one Column (Center them together)
                if (questionContent.image.isNullOrEmpty()) {
                    // This branch runs when image is null or empty. The title is then placed
                    // inside a Box padded 50dp from the top and centred over the image slot,
                    // rather than below it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 50.dp),
                        contentAlignment = Alignment.TopStart // Align to top-left
                    ) {
                        // Image as background
                        Image(
                            painter = rememberAsyncImagePainter(questionContent.image),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                                .clip(RoundedCornerShape(20.dp)),
                            contentScale = ContentScale.FillWidth
                        )

                        // Text centered over the image
                        Text(
                            text = questionContent.title,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                                .align(Alignment.Center),

                            color = customBlack,
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center
                        )
                    }


                } else {
                    // When an image URL is present, the picture is fixed at a 16:9 ratio of the
                    // full width, and the title follows below a 12dp gap.
                    Image(
                        painter = rememberAsyncImagePainter(questionContent.image),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                            .clip(RoundedCornerShape(20.dp)),
                        contentScale = ContentScale.FillWidth
                    )
                    Spacer(modifier = Modifier.height(12.dp))

                    Text(
                        text = questionContent.title,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),

                        color = customBlack,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(modifier = Modifier.height(15.dp))

                Text(
                    text = questionContent.description,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = customLightGrey,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(40.dp))
                // Vertically spaced list of choices
                questionContent.choices?.forEach { choice ->
                    val isSelected = selectedAnswers.contains(choice.id)
                    // isSelected comes from membership in selectedAnswers, so the rows always
                    // mirror the screen's state set. A null choices list draws no rows at all.
                    ChoiceMultiTypeItem(choice.id, choice.title, isSelected,onSelectedChange)
                }
            }
        }
        // Done button at the bottom
        Button(
            onClick = { onNavigateNext(questionContent, selectedAnswers) },
            modifier = Modifier.align(Alignment.CenterHorizontally).padding(vertical = 16.dp).padding(bottom = 32.dp)
                .fillMaxWidth().height(55.dp),

            enabled = isButtonEnabled,
            shape = RoundedCornerShape(110.dp),
            colors = ButtonDefaults.buttonColors(
                if (!isButtonEnabled) customGrayBackground else customBlack
            ),
        ) {
            // The label content is delegated to ButtonLabel, which receives only the Bengali flag.
            ButtonLabel(containsBengali)
        }
    }
}

/**
 * Owns the selection state for one question and connects it to the view model. It shows
 * ProgressIndicator while questionContent is null.
 */
@Composable
fun MultiTypeQuestionScreen(
    viewModel: QuestionViewModel,
    questionContent: SurveyQuestion?, // Pass the current question
    savedAnswer: String? ="",
    onNavigateNext: (SurveyQuestion) -> Unit,
    onBackClick: () -> Unit,
) {
    // This check reads the answer already stored in the view model, not the set being edited on
    // screen.
    val isButtonEnabled =
        viewModel.currentAnswer.isEmpty().not()

    // System back is intercepted and routed to onBackClick only while the stored answer is
    // non-empty. Otherwise the back press goes to whatever handler comes next.
    BackHandler(isButtonEnabled) { onBackClick() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        if (questionContent != null) {
            // remember has no key, so the set survives recompositions even when a different
            // questionContent arrives. Only a non-blank savedAnswer overwrites it.
            val selectedAnswers = remember { mutableStateOf(setOf<String>()) }



            // The effect reruns whenever savedAnswer changes. A null, empty or blank value leaves
            // the current selection untouched rather than clearing it.
            LaunchedEffect(savedAnswer) {
                if(!savedAnswer.isNullOrEmpty() && savedAnswer.isNotBlank()){
                    // Splits on commas, trims each piece and removes duplicates. For example, "a,
                    // b,a" becomes {"a", "b"}, the inverse of the joinToString(",") in
                    // onNavigateNext.
                    selectedAnswers.value = savedAnswer.split(",").map { it.trim() }.toSet()
                }

            }
            println(" selectedAnswers ${selectedAnswers.value} saved ans $savedAnswer")



            // onNavigateNext first saves the joined ids through updateAnswer, then calls the
            // caller's callback, so the answer is stored before navigation happens. For example,
            // {"a", "b"} is saved as "a,b".
            MultiTypeQuestionContent(
                questionContent = questionContent,
                onBackClick = onBackClick,
                onNavigateNext = { question, answerIds ->
                    viewModel.updateAnswer(answerIds.joinToString(","))

                    onNavigateNext(question)
                },
                selectedAnswers = selectedAnswers.value,
                onAnswerChanged = { selected ->
                    selectedAnswers.value = selected
                },
                onSelectedChange = { id, selected ->
                    // Toggle selection: if already selected, remove; if not, add.
                    val newSet = if (selected) {
                        // Here selected is the state before the tap. With the set {"a"}, tapping
                        // "a" yields the empty set.
                        selectedAnswers.value - id
                    } else {
                        // Tapping an unticked "b" on {"a"} yields {"a", "b"}. Assigning a new set
                        // instance to the state is what triggers recomposition.
                        selectedAnswers.value + id
                    }
                    selectedAnswers.value = newSet
                }
            )
        } else {
            // Handle case where there is no question to show (e.g., loading state)
            ProgressIndicator()
        }
    }
}
