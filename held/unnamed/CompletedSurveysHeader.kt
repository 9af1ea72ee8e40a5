/*
 * Draws the fixed "Completed Surveys" heading in customBlack at 22sp, inset 6dp from the start
 * edge, with no parameters or state.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CompletedSurveysHeader() {
    Text(
        text = "Completed Surveys",
        modifier = Modifier.padding(start = 6.dp),
        color = customBlack,
        fontSize = 22.sp
    )
}
