/*
 * Holds a row-scoped composable that shows the white 15 sp "let's Get Started" label for a button.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object GetStartedButtonContent {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = "let's Get Started",
            color = Color.White,
            fontSize = 15.sp
        )
    }
}
