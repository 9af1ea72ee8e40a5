/*
 * Wraps caller content in a Material Surface with the given shape and the theme's surface colour,
 * laid on a brush-filled circle that turns with an animated angle. invoke builds one modifier
 * chain (clip, wrap size, pad, custom draw) and passes it to the Surface, so the circle is painted
 * first and the Surface with its content goes on top.
 */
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
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Dp

class CardWithAnimatedBorderContent(
    private val padding: Dp,
    private val borderAnimation: State<*>,
    private val backgroundBrush: Brush,
    private val shape: Shape,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Padding comes before drawWithContent, so the draw step's size is the area inside the
        // padding.
        val modifier = Modifier
            .clipToBounds()
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(all = padding)
            .drawWithContent(remember(borderAnimation, backgroundBrush) {
                // DispatchLambda kind 1 (that merged class stays held): the brush fills a circle
                // turned by the animated angle, kept by SrcIn only where something is drawn.
                {
                    // The State must hold a Float or the cast throws; reading it inside the draw
                    // lambda redraws on each change without recomposing.
                    rotate(borderAnimation.value as Float) {
                        drawCircle(backgroundBrush, radius = size.width, blendMode = BlendMode.SrcIn)
                    }
                    drawContent()
                }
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
