/*
 * Supplies a fixed row-scoped composable slot that draws white 15 sp "Continue" text, for use as
 * button content.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

val ContinueButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Continue",
        color = Color.White,
        fontSize = 15.sp
    )
}
