/*
 * Draws a checkbox from state values read at each call: first the box and its border, then a check
 * mark cut to the current draw fraction. The mark's path is rebuilt on every call into
 * checkCache's path and measure objects, which are rewound rather than replaced.
 */
package unnamed

// CheckboxDrawer, moved here verbatim from src/main/java/unnamed/SurveyNavHostBuilder.kt: it is a
// copy of Compose Material's private checkbox drawing (CheckDrawingCache, RadiusSize), which is
// not reachable from here, and no code of the app uses it.

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.util.lerp
import checkbox.CheckDrawingCache
import checkbox.RadiusSize
import kotlin.math.max

/**
 * Draws a checkbox: the filled box with its border, then the check mark
 * up to the current draw fraction.
 */
class CheckboxDrawer(
    val boxColor: State<Color>,
    val borderColor: State<Color>,
    val borderStroke: Stroke,
    val checkColor: State<Color>,
    val checkDrawFraction: State<Float>,
    val checkCenterGravitationShiftFraction: State<Float>,
    val checkStroke: Stroke,
    val checkCache: CheckDrawingCache
) : Function1<DrawScope, Unit> {

    override operator fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val boxColorValue = boxColor.value
            val borderColorValue = borderColor.value
            val radius = RadiusSize.toPx()
            val strokeWidth = borderStroke.width
            val halfStrokeWidth = strokeWidth / 2.0f
            // size.width sets both sides, so the box is square whatever the height.
            val checkboxSize = size.width
            // Equal colors need only one filled box. Otherwise the fill is inset by the whole
            // stroke width and the border by half of it, since a stroke straddles its path: with
            // stroke 2 and width 20, the fill sits at (2, 2) sized 16 and the border at (1, 1)
            // sized 18. The fill's corner radius is clamped at zero.
            if (boxColorValue == borderColorValue) {
                drawRoundRect(
                    boxColorValue,
                    size = Size(checkboxSize, checkboxSize),
                    cornerRadius = CornerRadius(radius),
                    style = Fill
                )
            } else {
                drawRoundRect(
                    boxColorValue,
                    topLeft = Offset(strokeWidth, strokeWidth),
                    size = Size(checkboxSize - strokeWidth * 2, checkboxSize - strokeWidth * 2),
                    cornerRadius = CornerRadius(max(0.0f, radius - strokeWidth)),
                    style = Fill
                )
                drawRoundRect(
                    borderColorValue,
                    topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
                    size = Size(checkboxSize - strokeWidth, checkboxSize - strokeWidth),
                    cornerRadius = CornerRadius(radius - halfStrokeWidth),
                    style = borderStroke
                )
            }

            val checkColorValue = checkColor.value
            val checkFraction = checkDrawFraction.value
            val crossCenterGravitation = checkCenterGravitationShiftFraction.value
            val width = size.width
            // Points are fractions of the width. Gravitation 0 puts the crossing at (0.4, 0.7) and
            // the right end at y 0.3. At 1, all three points lie on y 0.5, a flat line. At 0.5,
            // the crossing is (0.45, 0.6). The left end stays at y 0.5 throughout.
            val checkCrossX = lerp(0.4f, 0.5f, crossCenterGravitation)
            val checkCrossY = lerp(0.7f, 0.5f, crossCenterGravitation)
            val leftBranchY = lerp(0.5f, 0.5f, crossCenterGravitation)
            val rightBranchY = lerp(0.3f, 0.5f, crossCenterGravitation)
            checkCache.checkPath.rewind()
            checkCache.checkPath.moveTo(0.2f * width, leftBranchY * width)
            checkCache.checkPath.lineTo(checkCrossX * width, checkCrossY * width)
            checkCache.checkPath.lineTo(0.8f * width, width * rightBranchY)
            // The path is measured open, so its length covers just the two strokes.
            checkCache.pathMeasure.setPath(checkCache.checkPath, false)
            checkCache.pathToDraw.rewind()
            // Only the first length times fraction of the path is copied: fraction 0 draws nothing
            // and 1 draws the whole mark.
            checkCache.pathMeasure.getSegment(
                0.0f,
                checkCache.pathMeasure.length * checkFraction,
                checkCache.pathToDraw,
                true
            )
            drawPath(checkCache.pathToDraw, checkColorValue, style = checkStroke)
        }
    }
}
