/*
 * Shows a full-screen error state with an icon, a message and a retry button that calls onRetry.
 * The survey matching surveyId is looked up in the view model's surveys flow. Its title decides
 * whether the Bengali or the English message is shown, and the same flag is passed to the button
 * label. The screen recomposes whenever the surveys flow emits.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.AppIcons2
import app.resources.ic_error
import org.jetbrains.compose.resources.painterResource
import viewmodel.SurveyViewModel

@Composable
fun ErrorScreen(onRetry: () -> Unit, surveyViewModel: SurveyViewModel, surveyId: String) {
    val surveys by surveyViewModel.surveys.collectAsState()
    // The id is compared as a string. With no match, or before surveys load, survey is null and
    // isBengali falls back to false, so the English text shows.
    val survey = surveys.firstOrNull { it.survey.id.toString() == surveyId }
    // Bengali texts are shown when the survey title contains characters of the Bengali block
    val isBengali = survey?.survey?.title?.any { it.code in 0x0980..0x09FF } ?: false

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween with a weighted upper column pushes the message group into the remaining
        // space and the button to the bottom.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) takes all the height the button box leaves, and Center places the icon
            // and message in its middle.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(AppIcons2.ic_error),
                    contentDescription = null,
                    modifier = Modifier.width(75.dp).height(75.dp),
                )

                Spacer(modifier = Modifier.height(12.dp))

                Text(
                    text = if (isBengali) "\u0995\u09bf\u099b\u09c1 \u09ad\u09c1\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7! \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964"
                    else "Something went wrong! Please try again.",
                    color = customBlack,
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp,
                )
                // Together with the next spacer this adds 120dp under the message, shifting the
                // centered group upward.
                Spacer(modifier = Modifier.height(70.dp))

                Spacer(modifier = Modifier.height(50.dp))
            }

            Box(contentAlignment = Alignment.BottomCenter) {
                // Padding comes before height, so it sits outside the 55dp pill: 16dp above and 16
                // + 32 = 48dp below. The 110dp corner radius exceeds half the height and is
                // clamped, giving fully round ends.
                Button(
                    onClick = onRetry,
                    colors = ButtonDefaults.buttonColors(backgroundColor = customBlack),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(vertical = 16.dp)
                        .padding(bottom = 32.dp)
                        .fillMaxWidth()
                        .height(55.dp),
                    shape = RoundedCornerShape(110.dp),
                    enabled = true,
                ) {
                    RetryButtonLabel(isBengali)
                }
            }
        }
    }
}
