/*
 * Builds the item-content lambda for a lazy survey list. For index i it reads the survey at that
 * position, unpacks its fields with empty-string defaults for missing remaining time and gift
 * text, and hands them to SurveyCard. It then draws a thin grey divider below each item except the
 * last. The divider test uses surveyIds, so it lines up with surveys only when both lists have the
 * same length.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moe.tlaster.precompose.navigation.Navigator
import survey.SurveyItem

/**
 * Returns the lambda instead of being composable itself; the caller supplies the item scope and
 * index, and an index outside surveys makes the lookup throw.
 */
fun SurveyListItemContent(
    surveys: List<SurveyItem>,
    onSurveyClick: (String) -> Unit,
    navController: Navigator,
    surveyIds: List<String>
) = @Composable { itemScope: LazyItemScope, i: Int ->

    val survey = surveys[i]
    val id = survey.survey.id.toString()
    val title = survey.survey.title
    val date = survey.survey.dateCreated
    // Null remaining time and gift text fall back to an empty string; the other fields pass
    // through as read.
    val timeLeft = survey.survey.remainingTime ?: ""
    val description = survey.survey.subtitle
    val giveawayLabel = survey.survey.giftText ?: ""
    val imageUrl = survey.survey.image
    val surveyState = survey.state

    val completedCount = survey.survey.responses
    val dailyLimit = survey.survey.completed
    val endTime = survey.survey.endTime
    val startTime = survey.survey.startTime
    val estimatedMinutes = survey.survey.estimatedCompletionTime
    val partialCount = survey.survey.partialCompleted

    // Arguments are matched by parameter name: completed feeds progressbarEnabled,
    // estimatedCompletionTime feeds position and partialCompleted feeds isOngoing.
    SurveyCard(
        id = id,
        title = title,
        date = date,
        remainingTime = timeLeft,
        description = description,
        buttonText = giveawayLabel,
        imageRes = imageUrl,
        state = surveyState,
        responses = completedCount,
        onSurveyClick = onSurveyClick,
        progressbarEnabled = dailyLimit,
        endTime = endTime,
        startTime = startTime,
        position = estimatedMinutes,
        isOngoing = partialCount,
        navigator = navController
    )

    // With three ids lastIndex is 2, so items 0 and 1 get a divider and item 2 does not; with no
    // ids lastIndex is -1 and every item gets one.
    if (i != surveyIds.lastIndex) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(customLightGrey)
        )
    }
}
