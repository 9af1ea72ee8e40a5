/*
 * Renders a one-to-five star rating question and records the chosen value through a view model.
 * QuestionRatingScreen shows a progress spinner until a question is available, then hands it to
 * QuestionRatingContent. QuestionRatingContent keeps the selected rating in local Compose state.
 * Star taps and the incoming rating text both write to that state, and it drives the star icons,
 * the digit colours and whether the Next button is enabled. Pressing Next passes the question and
 * rating back up, where the answer is saved before the navigation callback runs.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import org.jetbrains.compose.resources.painterResource
import app.resources.AppIcons2
import app.resources.ic_star_rating
import app.resources.ic_star_rating_selected
import app.survey.SurveyQuestion
import viewmodel.QuestionViewModel

/**
 * Holds the current rating locally, as 0 for none or 1 to 5, and reports it only when Next is
 * pressed. The digit labels and the button text switch to alternate strings when the title
 * contains characters from the Bengali block.
 */
@Composable
fun QuestionRatingContent(
    questionContent: SurveyQuestion,
    ratingText: String,
    onBackClick: () -> Unit,
    onNavigateNext: (question: SurveyQuestion, selectedRating: Int) -> Unit
) {
    // The remembered state is seeded once from the question's stored rating and has no key, so a
    // later questionContent does not reset it.
    var selectedRating by remember { mutableStateOf(questionContent.rating) }
    // This effect runs after the first composition and again whenever ratingText changes, and it
    // overwrites the seeded value and any earlier tap. For example, "7" parses to 7 and is clamped
    // to 5, while "abc" parses to null, becomes 0 and is clamped up to 1.
    LaunchedEffect(ratingText) {
        if (ratingText.isNotBlank()) {
            // Parse the rating text and set the initial rating
            val rating = ratingText.toIntOrNull() ?: 0
            // Any non-blank text therefore yields a rating of at least 1, so the button is enabled
            // whenever ratingText has content.
            selectedRating = rating.coerceIn(1, 5)
        } else {
            // No rating text provided
            selectedRating = 0
        }
    }
    // Zero is the only value that means no selection, and it keeps the footer button disabled and
    // drawn with the grey background.
    val canProceed = selectedRating > 0 // Only enable when rating > 0
    // Title contains characters from the Bengali Unicode block
    val isBengali = questionContent.title.any { it in '\u0980'..'\u09FF' }

    // The inner column takes the remaining height with weight(1f) and scrolls on its own. This
    // keeps the Next button pinned below it, outside the scrolling area.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Scrollable Content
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

                // A null or empty image string takes the else branch. That branch still builds an
                // Image from the same model and centres the title over it inside a Box with top
                // padding.
                if (!questionContent.image.isNullOrEmpty()) {
                    Image(
                        painter = rememberAsyncImagePainter(model = questionContent.image),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(16 / 9f)
                            .clip(RoundedCornerShape(20.dp)),
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // Title outside the image (normal Text below)
                    Text(
                        text = questionContent.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        color = customBlack,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // Case without image: keep Text inside Box with padding
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 50.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(model = questionContent.image),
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

                Spacer(modifier = Modifier.height(15.dp))
                Text(
                    text = questionContent.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = customLightGrey,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(40.dp))

                // Rating Selection
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each of the five columns sets selectedRating to its own index when tapped.
                    // The resulting recomposition updates the stars, the digit colours and the
                    // button together.
                    for (i in 1..5) {
                        Column(
                            modifier = Modifier
                                .padding(8.dp)
                                .clickable {
                                    selectedRating = i
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Stars up to and including the selected index use the selected icon.
                            // With a rating of 3, stars 1 to 3 are filled and stars 4 and 5 are
                            // plain.
                            Image(
                                painter = painterResource(
                                    if (i <= selectedRating) AppIcons2.ic_star_rating_selected
                                    else AppIcons2.ic_star_rating
                                ),
                                contentDescription = "Star $i",
                                modifier = Modifier.size(45.dp)
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This row mirrors the star row with the same threshold. Digits at or below
                    // the rating are drawn in customBlack and the rest in customLightGrey.
                    for (i in 1..5) {
                        // The label comes from convertToBengaliNumber only when the title check
                        // found Bengali characters; otherwise it is the plain decimal text.
                        val number = if (isBengali) convertToBengaliNumber(i) else "$i"
                        Text(
                            text = number,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .padding(horizontal = 20.dp),
                            color = if (i <= selectedRating) customBlack else customLightGrey,
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // Footer Button
        Button(
            onClick = { onNavigateNext(questionContent, selectedRating) },
            modifier = Modifier
                .padding(vertical = 16.dp)
                .padding(bottom = 32.dp)
                .fillMaxWidth()
                .height(55.dp),
            enabled = canProceed,
            shape = RoundedCornerShape(110.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (canProceed) customBlack else customGrayBackground
            )
        ) {
            // The label chooses between a fixed escaped string and "Next" using the same title
            // check as the digits.
            Text(if (isBengali) "\u09aa\u09b0\u09ac\u09b0\u09cd\u09a4\u09c0" else "Next")
        }
    }
}

/**
 * Connects the rating content to QuestionViewModel, shows a spinner while the question is null,
 * and forwards the back action.
 */
@Composable
fun QuestionRatingScreen(
    viewModel: QuestionViewModel,
    questionContent: SurveyQuestion?,
    ratingText: String = "",
    onNavigateNext: () -> Unit,
    onBackClick: () -> Unit
) {
    // The flag is recomputed from the view model's current answer on every recomposition.
    var canProceed = viewModel.currentAnswer.isNotEmpty()

    // Intercept device back button
    BackHandler(canProceed) {
        onBackClick()
    }
    // This logs the rating text and question each time the screen recomposes.
    println("Rating screen ans $ratingText question $questionContent")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // A null question means the content is not ready yet, so only the progress indicator is
        // drawn.
        if (questionContent != null) {
            // The wrapped callback saves the answer through the view model before calling the
            // outer onNavigateNext, so the rating is recorded before navigation leaves the screen.
            QuestionRatingContent(
                questionContent = questionContent,
                ratingText = ratingText,
                onBackClick = onBackClick,
                onNavigateNext = { question, rating ->
                    viewModel.saveAnswer(question, rating)
                    onNavigateNext()
                }
            )
        } else {
            CircularProgressIndicator()
        }
    }
}

/**
 * Maps the ratings 1 to 5 to fixed single-character digit strings for the Bengali label row.
 */
@Composable
fun convertToBengaliNumber(number: Int): String {
    // Values outside 1 to 5 fall through to their decimal text, so 0 gives "0" and 7 gives "7".
    return when (number) {
        1 -> "\u09e7"
        2 -> "\u09e8"
        3 -> "\u09e9"
        4 -> "\u09ea"
        5 -> "\u09eb"
        else -> number.toString()
    }
}
