/*
 * Shows one survey question as a one-to-ten rating picker and hands the chosen number to the view
 * model. QuestionNumberScreen shows a spinner until the question is non-null, then delegates to
 * QuestionRatingNumberContent, seeding it with the previous answer parsed as an integer. The
 * content keeps the selection in local Compose state, and the Next button reports the selection
 * with the question's maxRatingNumber. That callback saves both values through
 * viewModel.saveAnswer before calling the caller's onNavigateNext, so the answer is stored before
 * navigation. When the title holds Bengali-block characters, tile numbers use Bengali digits and
 * the button label gets the alternate flag.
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
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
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
import coil.compose.rememberAsyncImagePainter

/**
 * Entry point for a numeric rating question; question may be null while loading, and answerText
 * carries any prior answer as text.
 */
@Composable
fun QuestionNumberScreen(
    viewModel: QuestionViewModel,
    question: SurveyQuestion?,
    answerText: String = "",
    onNavigateNext: () -> Unit,
    onBackClick: () -> Unit
) {

    // System back is intercepted only when the view model already holds a non-empty current
    // answer; otherwise back falls through to the default handling.
    val canGoBack = viewModel.currentAnswer.isNotEmpty()
    BackHandler(enabled = canGoBack, onBack = onBackClick)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {

        // The rating content needs a loaded question, so a null question shows only the progress
        // indicator.
        if (question != null) {
                // toIntOrNull turns an empty or non-numeric answerText into null, for example ""
                // or "abc", which leaves the default selection in place; "7" preselects tile 7.
                QuestionRatingNumberContent(
                    questionContent = question,
                    initialRating = answerText.toIntOrNull(),
                    onBackClick = onBackClick,
                    onNavigateNext = { rating, maxRating ->
                        viewModel.saveAnswer(rating, maxRating)
                        onNavigateNext()
                    }
                )
        } else {
            CircularProgressIndicator()
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun QuestionRatingNumberContent(
    questionContent: SurveyQuestion,
    initialRating: Int?,
    onBackClick: () -> Unit,
    onNavigateNext: (Int, Int) -> Unit,
) {

    // remember has no key, so the selection starts at maxRatingNumber once and keeps its value
    // even if a different question is passed to the same call site later.
    val selectedValue = remember { mutableStateOf(questionContent.maxRatingNumber) }

    // This effect runs after the first composition and again whenever initialRating changes, so
    // the first frame can briefly show maxRatingNumber before a saved rating replaces it.
    LaunchedEffect(initialRating) {
        // A null initialRating leaves the current selection untouched rather than clearing it.
        initialRating?.let { selectedValue.value = it }
    }
    val selectedRating = selectedValue.value
    // Next stays disabled only while the selection is zero or negative, which happens when
    // maxRatingNumber is not positive and nothing has been tapped; a tap on any tile enables it.
    val isButtonEnabled = (selectedRating > 0)
    // Checks whether any title character falls in the Unicode Bengali block U+0980 to U+09FF; one
    // such character is enough.
    val containsBengali = questionContent.title.any { it in '\u0980'..'\u09FF' }

    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) gives this scrolling column all height left after the button box, keeping the
        // button pinned at the bottom while long content scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val image = questionContent.image
                // A non-empty image URL gets a 16:9 rounded image with the title underneath.
                if (!image.isNullOrEmpty()) {
                    Image(
                        painter = rememberAsyncImagePainter(questionContent.image),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio((16f / 9f))
                            .clip(RoundedCornerShape(20.dp)),
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    Text(
                        text = questionContent.title,
                        color = customBlack,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center,
                    )

                } else {
                    // Without an image, the title is centered in a box padded 50dp from the top.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 50.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(questionContent.image),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .clip(RoundedCornerShape(20.dp)),
                            contentScale = ContentScale.FillWidth
                        )

                        Text(
                            text = questionContent.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .align(Alignment.Center),
                            color = customBlack,
                            fontSize = 24.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
                Spacer(Modifier.height(15.dp))

                Text(
                    text = questionContent.description,
                    color = customLightGrey,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(50.dp))
                // Tiles 1 through 10 are always drawn, whatever maxRatingNumber is, and FlowRow
                // wraps them onto further lines when the width cannot fit all ten.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    (1..10).forEach { rating ->
                        Column(
                            modifier = Modifier
                                .padding(8.dp)
                                .clickable { selectedValue.value = rating },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            //if selected
                            val isSelected = rating == selectedRating

                            // Outer square tile; the selected rating is the only one drawn with
                            // the dark background. If the selection is outside 1..10, for example
                            // a maxRatingNumber of 5 shown as tile 5 but a value of 12 shown as
                            // none, no tile is highlighted.
                            Box(
                                modifier = Modifier
                                    .size(45.dp)
                                    .background(
                                        if (isSelected) customBlack else customGrayBackground,
                                        RoundedCornerShape(10.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // Inner circle whose outline flips to white on the selected tile
                                // so it stays visible on the dark background.
                                Box(
                                    modifier = Modifier
                                        .size(25.dp)
                                        .border(
                                            2.dp,
                                            if (isSelected) customWhite else customBlack,
                                            shape = CircleShape
                                        )
                                        .background(
                                            Color.Transparent

                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Digits follow the title's script: Bengali numerals when
                                    // containsBengali is true, otherwise plain decimal text.
                                    Text(
                                        text = if (containsBengali) rating.convertToBengaliNumberAs() else rating.toString(),
                                        color = if (isSelected) customWhite else customBlack,
                                        fontSize = 15.sp,
                                        modifier = Modifier.align(Alignment.Center)

                                    )
                                }
                            }
                        }
                    }
                }
                Spacer(Modifier.height(12.dp))
            }
        }
        // Holds the Next button at the bottom of the screen, below the scrolling area.
        Box(
            contentAlignment = Alignment.BottomCenter
        ) {
            // The second argument is the question's maxRatingNumber. The rating is read from
            // state at click time, so a tap just before the press is included.
            Button(
                onClick = {
                    onNavigateNext(selectedValue.value, questionContent.maxRatingNumber)
                },
                enabled = isButtonEnabled,
                shape = RoundedCornerShape(110.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = if (isButtonEnabled) customBlack else customGrayBackground
                ),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 0.dp, vertical = 16.dp)
                    .padding(bottom = 32.dp)
                    .fillMaxWidth()
                    .height(55.dp)
            ) {
                // Passes containsBengali as useAltLabel and invokes the result with the button's
                // row scope to draw the label.
                NextButtonLabel(useAltLabel = containsBengali)(this)
            }
        }
    }
}

/**
 * Converts a rating to its Bengali numeral string for the tiles.
 */
@Composable
fun Int.convertToBengaliNumberAs(): String {
    // One entry per rating from 1 to 10, in order, so rating n sits at index n - 1.
    val bengaliNumerals = listOf("১", "২", "৩", "৪", "৫", "৬", "৭", "৮", "৯", "১০")

    // Only 1..10 can index the list safely; for example 3 reads index 2.
    return if (this in 1..10) {
        bengaliNumerals[this - 1]
    } else {
        // Values outside 1..10, such as 0 or 11, fall back to ordinary decimal digits instead of
        // throwing an index error.
        this.toString()
    }
}
