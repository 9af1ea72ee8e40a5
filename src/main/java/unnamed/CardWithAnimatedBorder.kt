/*
 * Draws a card clipped to shape and clickable only while enabled. Its border is painted by
 * CardWithAnimatedBorderContent from the width, the brush, the shape and an angle that an enabled
 * card turns once from 0 to 360.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A card whose border is drawn with brush; an enabled card's border turns round once when shown.
 */
@Composable
fun CardWithAnimatedBorder(
    modifier: Modifier = Modifier,
    onCardClick: () -> Unit = {},
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    borderWidth: Dp = 2.dp,
    brush: Brush,
    content: @Composable () -> Unit
) {
    // remember keeps the Animatable across recompositions, so a recomposition does not reset the
    // angle to 0.
    val angle = remember { Animatable(0f) }
    LaunchedEffect(enabled) {
        // Linear over 3000 ms, so 0.12 degrees per ms. The effect reruns only when enabled
        // changes.
        if (enabled) angle.animateTo(360f, tween(3000, easing = LinearEasing))
    }
    Box(modifier = modifier.clip(shape).clickable(enabled = enabled, onClick = onCardClick)) {
        CardWithAnimatedBorderContent(borderWidth, angle.asState(), brush, shape, content)()
    }
}
