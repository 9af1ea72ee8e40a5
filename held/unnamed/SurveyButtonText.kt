/*
 * Supplies the row content for a survey button: a fixed label in the app's custom black at 15 sp.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object SurveyButtonText {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "Take a Survey",
            color = AppColors.customBlack,
            fontSize = 15.sp
        )
    }
}
