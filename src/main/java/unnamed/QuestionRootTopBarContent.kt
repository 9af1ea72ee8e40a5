/*
 * Draws the question screen's top bar: a back button at the start and, on routes other than the
 * details and home screens, a progress bar with a picked/total counter. Every changing input
 * arrives as a Compose State whose value is read during composition, so a change to any of them
 * recomposes the bar. The back click is handed to QuestionRootBackAction.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moe.tlaster.precompose.navigation.Navigator
import moe.tlaster.precompose.navigation.BackStackEntry
import survey.navigation.DetailsSurveyScreen
import survey.navigation.ScreenRoute
import viewmodel.QuestionViewModel

/** Top bar content of the question screen: back button, progress bar and answered/total counter. */
class QuestionRootTopBarContent(
    val viewModel: QuestionViewModel,
    val isBangla: Boolean,
    val routeEntry: State<BackStackEntry?>,
    val questionEntry: State<BackStackEntry?>,
    val navController: Navigator,
    val progressVisible: State<Boolean>,
    val progressValue: State<Float>,
    val counterState: State<Int>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A Box that fills the bar lets the button, progress bar and counter be aligned to its
        // start, center and end independently.
        Box(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = remember(routeEntry, questionEntry, navController, viewModel) {
                        // remember is keyed on these four inputs, so the same click handler
                        // survives recomposition and is rebuilt only when one of them changes.
                        QuestionRootBackAction(navController, viewModel, routeEntry, questionEntry, 0)
                    }
                ) {
                    Icon(
                        Icons.AutoMirrored.Outlined.ArrowBack,
                        contentDescription = "back icon",
                        tint = customBlack
                    )
                }
            }

            // Debug output of the current route
            println("match route ${questionEntry.value?.route?.route}" == ScreenRoute.home.route)
            println(" current stack route ${questionEntry.value?.route?.route?.substringBefore("/")} submit ${ScreenRoute.home.route}")

            // Only the route text before the first slash is compared, so a route like x/12 is
            // checked as x. A null entry or route gives null, which is not in the list, so the bar
            // is shown in that case too.
            val isSurveyCompletedState =
                questionEntry.value?.route?.route?.substringBefore("/") !in listOf(
                    DetailsSurveyScreen.route, ScreenRoute.home.route
                )

            if (isSurveyCompletedState) {
                println("isSurveyCompletedState ${viewModel.progressbarEnabled}")

                // Both conditions must hold, and when progressVisible is false neither the bar nor
                // the counter is drawn.
                if (progressVisible.value) {
                    // progressValue is passed through unchanged, so it is expected to lie between
                    // 0 and 1. Because padding comes after width, the 8 dp end padding is taken
                    // from inside the 200 dp width.
                    LinearProgressIndicator(
                        progress = progressValue.value,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .height(4.dp)
                            .width(200.dp)
                            .padding(end = 8.dp)
                            .clip(RoundedCornerShape(4.dp)),
                        color = customBlack,
                        backgroundColor = customWhite
                    )

                    // The total is the list size and the picked count is read separately with no
                    // clamping. So 3 picked of 10 shows 3/10, and a picked count above the total
                    // is shown as it is.
                    val total = viewModel._questionsSurveyList.value.size
                    val picked = counterState.value

                    Text(
                        if (isBangla) {
                            // In Bangla mode both numbers go through toBanglaDigits; the values
                            // themselves stay the same.
                            val banglaCount = toBanglaDigits(picked.toLong())
                            // Both Int values are widened to Long only because toBanglaDigits
                            // takes a Long.
                            val banglaTotal = toBanglaDigits(total.toLong())
                            "$banglaCount/$banglaTotal"
                        } else "${picked}/${total}",
                        color = customBlack,
                        fontSize = 20.sp,
                        modifier = Modifier.align(Alignment.CenterEnd).padding(end = 12.dp)
                    )
                }
            }
        }
    }
}
