/*
 * Fills a padded, top-start Box with one of two contents, chosen by the survey id state: a
 * survey-not-completed screen while an id is present, otherwise the account item list.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class UserAccountDetailsContent(
    private val surveyIdState: State<String?>,
    private val itemsState: State<List<Any?>>,
    private val onSurveyAction: () -> Unit
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(contentpadding: PaddingValues) {
        Box(
            modifier = Modifier.padding(contentpadding),
            contentAlignment = Alignment.TopStart
        ) {
            if (surveyIdState.value != null) {
                // Keyed on onSurveyAction, so the wrapper survives recomposition; kinds 15 and 16
                // both reach ActionLambda2's 0..28 branch and just run the action.
                val trigger = remember(onSurveyAction) { ActionLambda2(15, onSurveyAction) as () -> Unit }
                val onAction = remember(onSurveyAction) { ActionLambda2(16, onSurveyAction) as () -> Unit }
                SurveyNotCompletedContent(trigger = trigger, onAction = onAction)
            } else {
                val onClick = remember { ItemCallbackLambda(6) }
                UserAccountItems(items = itemsState.value, onClick = onClick)
            }
        }
    }
}
