/*
 * Holds a composable lambda that draws the "Account" heading at 22 sp in customBlack, indented 6
 * dp from the start edge.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val AccountTitle = @Composable {
    Text(
        text = "Account",
        fontSize = 22.sp,
        color = customBlack,
        modifier = Modifier.padding(start = 6.dp)
    )
}
