package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** Label of the retry button, in Bangla when bn is set. */
@Composable
fun RetryButtonLabel(bn: Boolean) {
    Text(
        text = if (bn) "আবার চেষ্টা করুন" else "Try again",
        color = customWhite,
        fontSize = 15.sp
    )
}

/** Label of a question's next button (NextButtonLabel), in Bangla when bn is set. */
@Composable
fun RowScope.ButtonLabel(bn: Boolean) {
    NextButtonLabel(bn)(this)
}
