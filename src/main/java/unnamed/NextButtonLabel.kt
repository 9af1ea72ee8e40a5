/*
 * Supplies a button's row content as a composable object: a white 19sp label showing the alternate
 * string when useAltLabel is true and "Next" otherwise, ignoring the RowScope receiver.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

class NextButtonLabel(val useAltLabel: Boolean) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = if (useAltLabel) "পরবর্তী" else "Next",
            color = Color.White,
            fontSize = 19.sp
        )
    }
}
