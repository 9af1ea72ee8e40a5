/*
 * Renders one free-text survey question and passes the typed answer on. InputSurveyScreen shows a
 * spinner while the question is null. Otherwise it delegates to AnswerContentContent and wires
 * that function's next callback to submit the answer to the view model and then call
 * onNavigateNext. AnswerContentContent keeps the typed text in local remembered state seeded from
 * typeInput, and enables Save & Next only while that text is non-empty. The system back press is
 * intercepted only while the view model already holds a non-empty current answer.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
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
import app.survey.SurveyQuestion
import viewmodel.QuestionViewModel

@Composable
public fun AnswerContentContent(
  question: SurveyQuestion,
  viewModel: QuestionViewModel,
  onBackClick: () -> Unit,
  typeInput: String,
  onNavigateNext: (SurveyQuestion, String) -> Unit,
) {
  viewModel.currentAnswer
  // remember runs its initializer only on first composition, so a later change to typeInput does
  // not reset what the user has typed.
  var text by remember { mutableStateOf(typeInput) }
  // Recomputed on every recomposition; it drives both the button's enabled flag and its background
  // colour, so one keystroke turns the button from grey to black.
  val canSubmit = text.isNotEmpty()
  // True when any title character falls in the Unicode Bengali block U+0980 to U+09FF; such titles
  // get text 2sp larger, so the placeholder goes from 14sp to 16sp and the button label from 16sp
  // to 18sp.
  val containsBengali: Boolean = question.title.any { char: Char ->
    char.code >= 0x0980 && char.code <= 0x09FF
  }
  Column(modifier = Modifier.fillMaxSize()) {
    // weight(1f) gives this scrolling column all the height left after the button box, which keeps
    // the button pinned at the bottom while long content scrolls.
    Column(
        modifier = Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Column(
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        val image = question.image
        // With a non-empty image value the picture is cropped to 16:9 with the title below it;
        // otherwise the Box branch stacks an Image painted from the same null or empty value with
        // the title centred over it.
        if (!image.isNullOrEmpty()) {
          Image(
              painter = rememberAsyncImagePainter(question.image),
              contentDescription = null,
              modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
                  .clip(RoundedCornerShape(20.dp)),
              contentScale = ContentScale.FillWidth,
          )
          Spacer(modifier = Modifier.height(12.dp))
          Text(
              text = question.title,
              color = customBlack,
              fontSize = 24.sp,
              textAlign = TextAlign.Center,
          )
        } else {
          Box(modifier = Modifier.fillMaxSize().padding(top = 50.dp)) {
            Image(
                painter = rememberAsyncImagePainter(question.image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    .clip(RoundedCornerShape(20.dp)),
                contentScale = ContentScale.FillWidth,
            )
            // Box draws children in order, so this later Text lies on top of the Image and is
            // aligned to the box centre.
            Text(
                text = question.title,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    .align(Alignment.Center),
                color = customBlack,
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
            )
          }
        }
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = question.description,
            color = customLightGrey,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(50.dp))
        // Edits change only the local text state; the view model sees the answer only when the
        // button is pressed.
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth().height(100.dp).padding(8.dp)
                .border(0.1.dp, Color.Transparent, RoundedCornerShape(8.dp)),
            placeholder = {
              Text(
                  text = "Type your answer",
                  fontSize = if (containsBengali) 16.sp else 14.sp,
              )
            },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Color.White,
                cursorColor = customBorderBlack,
                focusedBorderColor = customBorderBlack,
                unfocusedBorderColor = customGrayBackground,
                placeholderColor = customGrayBackground,
            ),
        )
      }
    }
    Box(contentAlignment = Alignment.BottomCenter) {
      // The question and the current local text go to the callback; enabled = canSubmit means an
      // empty answer can never be sent from here.
      Button(
          onClick = { onNavigateNext(question, text) },
          modifier = Modifier.align(Alignment.BottomCenter)
              .padding(vertical = 16.dp)
              .padding(bottom = 32.dp)
              .fillMaxWidth()
              .height(55.dp),
          enabled = canSubmit,
          shape = RoundedCornerShape(110.dp),
          colors = ButtonDefaults.buttonColors(
              backgroundColor = if (canSubmit) customBlack else customGrayBackground,
          ),
      ) {
        Text(
            text = "Save & Next",
            color = Color.White,
            fontSize = if (containsBengali) 18.sp else 16.sp,
        )
      }
    }
  }
}

@Composable
public fun InputSurveyScreen(
  viewModel: QuestionViewModel,
  question: SurveyQuestion?,
  typeInput: String = "",
  onBackClick: () -> Unit,
  onNavigateNext: () -> Unit,
) {
  // Read from the view model rather than the local text field, so typing alone does not enable
  // back interception; when disabled, back presses fall through to the default handling.
  val hasAnswer = viewModel.currentAnswer.isNotEmpty()
  BackHandler(enabled = hasAnswer, onBack = { onBackClick() })
  Column(
      modifier = Modifier.fillMaxSize().background(Color.White).padding(horizontal = 16.dp),
  ) {
    if (question != null) {
      AnswerContentContent(
          question,
          viewModel,
          { onBackClick() },
          typeInput,
          { _, answer ->
            viewModel.submitAnswer(answer = answer)
            onNavigateNext()
          },
      )
    } else {
      // Shown until a non-null question arrives, at which point this composable recomposes with
      // the answer content.
      CircularProgressIndicator()
    }
  }
}
