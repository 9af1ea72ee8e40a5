/*
 * Provides the black 17sp "Back to Home" label for a button's row content, called as
 * with(BackToHomeButtonContent) { invoke() }.
 */
package giveaway

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object BackToHomeButtonContent {

    /**
     * Being a RowScope extension operator, it can only be invoked where a row receiver is in
     * scope, such as a button content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = "Back to Home",
            color = Color.Black,
            fontSize = 17.sp
        )
    }
}
