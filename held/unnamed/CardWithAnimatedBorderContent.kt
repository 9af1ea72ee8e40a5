package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.Dp

class CardWithAnimatedBorderContent(
    private val padding: Dp,
    private val borderAnimation: State<*>,
    private val backgroundBrush: c2.g0_2,
    private val shape: t0.f_2,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Order matters. Clipping uses the outer bounds, while drawWithContent comes after
        // padding, so its draw area is the inset size.
        val modifier = Modifier
            .clipToBounds()
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(all = padding)
            .drawWithContent(remember(borderAnimation, backgroundBrush) {
                DispatchLambda(1, borderAnimation, backgroundBrush)
            })
        
        androidx.compose.material.Surface(
            modifier = modifier,
            shape = shape,
            color = MaterialTheme.colors.surface
        ) {
            content()
        }
    }
}
