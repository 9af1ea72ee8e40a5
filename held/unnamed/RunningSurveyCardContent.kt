/*
 * Renders a survey title as a tappable card that passes its survey id, not its title, to
 * onSurveyCardClicked. When enable is false, the card is still shown but ignores taps.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text

@Composable
fun RunningSurveyCardContent(
    enable: Boolean,
    onSurveyCardClicked: (String) -> Unit,
    surveyId: String,
    title: String,
    textColor:Color
) {
    val commonModifier = Modifier
        .wrapContentHeight()
        .wrapContentWidth()
    val interactionSource = remember { MutableInteractionSource() }
    // The unbounded 180 dp ripple can spread past the wrapped card bounds. The check inside
    // onClick repeats the enabled flag, so a disabled card never calls back.
    val cardModifier = commonModifier.clickable(
        interactionSource = interactionSource,
        indication = rememberRipple(bounded = false, radius =   180.dp),
        enabled = enable,
        onClick = { if (enable) onSurveyCardClicked(surveyId) }
    )
    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier,
            text = title,
            fontSize = 17.sp,
            color = textColor
        )
    }
}
