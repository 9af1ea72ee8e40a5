/*
 * Supplies the row content of a question button: a Bengali label when useBengaliLabel is true,
 * otherwise "Next", in white 19 sp text.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

public class QuestionButtonContent(private val useBengaliLabel: Boolean) {
    @Composable
    public operator fun RowScope.invoke() {
        val text = if (useBengaliLabel) "পরবর্তী" else "Next"
        Text(
            text = text,
            color = Color.White,
            fontSize = 19.sp
        )
    }
}
