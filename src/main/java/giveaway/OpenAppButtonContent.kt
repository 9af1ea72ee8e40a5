/*
 * Provides the white 17sp "Open Parlo App" label for a button's row content, called as
 * with(OpenAppButtonContent) { invoke() }.
 */
package giveaway

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object OpenAppButtonContent {

    /**
     * White text assumes a dark button background, such as customBlack in the voucher screen.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = "Open Parlo App",
            color = Color.White,
            fontSize = 17.sp
        )
    }
}
