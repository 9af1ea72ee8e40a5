/*
 * Draws a prize wheel for Compose: the class is itself a function of DrawScope, so an instance can
 * be passed wherever a draw block is expected. All sizes scale against a 230dp reference. Inside
 * one rotation by startAngle it paints a background disc, 12 tick dots, a white ring, one pie
 * slice per item running clockwise from the top, divider lines, the labels and a center hub. After
 * that, and only in light mode, it paints a pointer pin at the top that is outside the rotation
 * and stays still. Each layer covers the ones before it, so the order of the draws matters.
 */
package app.screens

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * Slices follow the order of items, clockwise from the top. A highlightedValue that is zero or
 * negative highlights nothing, and every slice whose value equals a positive highlightedValue is
 * highlighted.
 */
class WheelDrawer(val items: List<Int>, val startAngle: Float, val isDarkMode: Boolean, val highlightedValue: Int) :
    (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val center = this.center
            // Using the smaller side keeps the whole wheel inside a non-square canvas.
            val radius = size.minDimension / 2
            val itemCount = items.size
            // For example, 8 items give 45° per slice.
            val pieSliceAngle = 360f / itemCount
            // A 230dp canvas gives 1, and a 460dp canvas gives 2. Most dp sizes below are
            // multiplied by this factor.
            val canvasScale = size.minDimension / 230.dp.toPx()

            // Rotating about the center turns the slices, the labels and the hub together.
            rotate(degrees = startAngle, pivot = center) {
                val wheelBackground = if (isDarkMode) Color(0xFF7AACAA) else accentColor
                drawCircle(
                    color = wheelBackground,
                    radius = radius,
                    center = center
                )

                // The dots are 8dp in from the rim, which puts them on the background band outside
                // the white ring at 13dp in.
                val tickRadius = radius - 8.dp.toPx() * canvasScale
                val tickDotRadius = 3.5f.dp.toPx() * canvasScale

                // There are always 12 dots, whatever the item count, spaced 30° apart. The -90
                // offset puts the first dot at the top.
                for (i in 0 until 12) {
                    val angleRad = Math.toRadians(30.0 * i - 90)
                    val tickColor = if (isDarkMode) Color(0xFF9ABFBC) else accentColor2
                    drawCircle(
                        color = tickColor,
                        radius = tickDotRadius,
                        center = Offset(
                            x = center.x + (tickRadius * cos(angleRad)).toFloat(),
                            y = center.y + (tickRadius * sin(angleRad)).toFloat()
                        ),
                    )
                }

                // Slices end 15dp inside the rim. The white disc is 2dp larger and is drawn first,
                // so a 2dp white border shows around the slices.
                val sliceRadius = radius - (15.dp.toPx() * canvasScale)
                val whiteRingRadius = sliceRadius + (2.dp.toPx() * canvasScale)

                drawCircle(
                    color = Color.White,
                    radius = whiteRingRadius,
                    center = center,
                )

                for (item in items.indices) {
                    // Dark mode paints every slice the same color. In light mode a highlighted
                    // slice wins, and otherwise the colors alternate by index. With an odd count,
                    // the first and last slices are both accentColor and sit next to each other.
                    val sectionColor = when {
                        isDarkMode -> Color(0xFFCCDEDC)
                        items[item] == highlightedValue && highlightedValue > 0 -> accentColor2
                        item % 2 == 0 -> accentColor
                        else -> highlightColor
                    }
                    // Compose measures angles clockwise from 3 o'clock, so -90 moves slice 0 to
                    // start at 12 o'clock. With 8 items, slice 2 starts at 0°.
                    val startAngleSlice = pieSliceAngle * item - 90f

                    // useCenter makes each arc a wedge, and the square it is drawn in is centered
                    // on the wheel.
                    drawArc(
                        color = sectionColor,
                        startAngle = startAngleSlice,
                        sweepAngle = pieSliceAngle,
                        useCenter = true,
                        topLeft = Offset(x = center.x - sliceRadius, y = center.y - sliceRadius),
                        size = Size(sliceRadius * 2, sliceRadius * 2),
                    )
                }

                // Each line lies on a slice's starting edge. Its 1dp stroke is not multiplied by
                // canvasScale.
                for (i in 0 until itemCount) {
                    val angleRad = Math.toRadians((pieSliceAngle * i - 90).toDouble())
                    drawLine(
                        color = Color.White.copy(alpha = 0.5f),
                        start = center,
                        end = Offset(
                            x = center.x + (sliceRadius * cos(angleRad)).toFloat(),
                            y = center.y + (sliceRadius * sin(angleRad)).toFloat(),
                        ),
                        strokeWidth = 1.dp.toPx(),
                    )
                }

                for (i in 0 until itemCount) {
                    // This is the slice's middle angle. With 8 items, slice 0 spans -90° to -45°,
                    // so its label sits at -67.5°.
                    val textAngle = (pieSliceAngle * i - 90f) + pieSliceAngle / 2
                    val textAngleRad: Double = Math.toRadians(textAngle.toDouble())
                    // Labels are placed two thirds of the way out from the center.
                    val textRadius = sliceRadius * 0.66f
                    val textCenterX = center.x + (textRadius * cos(textAngleRad)).toFloat()
                    val textCenterY = center.y + (textRadius * sin(textAngleRad)).toFloat()
                    val labelText = items[i].toString()

                    // Repeats the slice color rule so that the text color can match its slice. It
                    // must be kept in step with the rule used when drawing the slices.
                    val sectionColor = when {
                        isDarkMode -> Color(0xFFCCDEDC)
                        items[i] == highlightedValue && highlightedValue > 0 -> accentColor2
                        i % 2 == 0 -> accentColor
                        else -> highlightColor
                    }
                    // Dark mode uses one translucent text color. In light mode the color is chosen
                    // by comparing the slice color with accentColor2 and then highlightColor, and
                    // falls back to white.
                    val nativeTextColor = when {
                        isDarkMode -> android.graphics.Color.argb(130, 80, 120, 115)
                        sectionColor == accentColor2 -> android.graphics.Color.rgb(58, 42, 6)
                        sectionColor == highlightColor -> android.graphics.Color.rgb(14, 140, 140)
                        else -> Color.White.toArgb()
                    }

                    // Turning by textAngle + 90 about the label's own point makes the top of the
                    // text face outward. A slice centered at the top gets 0°, so its text is
                    // upright. With 8 items, slice 0 turns by 22.5°.
                    rotate(degrees = textAngle + 90f, pivot = Offset(textCenterX, textCenterY)) {
                        // Labels of three or more characters, such as 100, get 22 instead of 28.
                        // Both sizes are raw pixels times canvasScale, not dp.
                        val dynamicFontSize =
                            if (labelText.length > 2) 22.toFloat() * canvasScale else 28.toFloat() * canvasScale
                        val paint = android.graphics.Paint().apply {
                            color = nativeTextColor
                            textAlign = android.graphics.Paint.Align.CENTER
                            isFakeBoldText = true
                            isAntiAlias = true
                            textSize = dynamicFontSize
                        }
                        // drawText places the baseline at y and, with Align.CENTER, centers the
                        // text on x. Moving the baseline down by 7dp times canvasScale sets the
                        // glyphs roughly on the label point. The surrounding rotations apply
                        // because the text is drawn on the same canvas.
                        drawContext.canvas.nativeCanvas.drawText(
                            labelText,
                            textCenterX,
                            textCenterY + 7.dp.toPx() * canvasScale,
                            paint,
                        )
                    }
                }

                // The 22dp white disc under the 16dp colored disc leaves a 6dp white ring, and
                // together they cover the point where all the dividers meet.
                val centerRingRadius = 22.dp.toPx() * canvasScale
                val topColorRadius = 16.dp.toPx() * canvasScale

                drawCircle(
                    color = Color.White,
                    radius = centerRingRadius,
                    center = center,
                )
                drawCircle(
                    color = if (isDarkMode) Color(0xFF8AAAA8) else accentColor,
                    radius = topColorRadius,
                    center = center,
                )
            }

            // Pointer pin above the wheel, drawn outside the rotation
            if (!isDarkMode) {
                // The pin is laid out in a 34-unit-wide design, and pointerScale converts those
                // units to pixels.
                val pinWidth = 28.dp.toPx() * canvasScale
                val pointerScale = pinWidth / 34f

                val pinTopX = center.x - pinWidth / 2
                // pinY is 14 units above the rim, so centerCircleY works out to center.y - radius:
                // the pin's round head is centered on the top of the rim.
                val pinY = (center.y - radius) - (pinWidth / 34f * 14f)

                val centerCircleX = pinTopX + pinWidth / 2
                val centerCircleY = pinY + pointerScale * 14f

                // The tip is 38 units below pinY, 24 units inside the rim. The line runs to
                // pinTopX + 4, which is the left edge of the 13-unit circle. The arc starts at
                // 180° and sweeps clockwise over the top to the right side, and close returns to
                // the tip to form a drop shape pointing down.
                val mainShapePath = Path().apply {
                    moveTo(centerCircleX, pinY + pointerScale * 38f)
                    lineTo(pinTopX + pointerScale * 4f, pinY + pointerScale * 14f)
                    arcTo(
                        rect = Rect(
                            left = centerCircleX - pointerScale * 13f,
                            top = centerCircleY - pointerScale * 13f,
                            right = centerCircleX + pointerScale * 13f,
                            bottom = centerCircleY + pointerScale * 13f,
                        ),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = 180f,
                        forceMoveTo = false,
                    )
                    close()
                }
                // This is a smaller copy of the pin: its tip is 33 units down and its head has a
                // 9.5-unit radius. It is drawn over the main shape, so a border in alertIconColor
                // stays visible.
                val innerHighlightPath = Path().apply {
                    moveTo(centerCircleX, pinY + pointerScale * 33f)
                    lineTo(pinTopX + pointerScale * 8f, pinY + pointerScale * 14f)
                    arcTo(
                        rect = Rect(
                            left = centerCircleX - pointerScale * 9.5f,
                            top = centerCircleY - pointerScale * 9.5f,
                            right = centerCircleX + pointerScale * 9.5f,
                            bottom = centerCircleY + pointerScale * 9.5f,
                        ),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = 180f,
                        forceMoveTo = false,
                    )
                    close()
                }

                drawPath(path = mainShapePath, color = alertIconColor)
                drawPath(path = innerHighlightPath, color = accentColor2)
                // The white dot has a radius of 4 units and sits one unit above the head's center.
                drawCircle(
                    color = Color.White,
                    radius = 4f * pointerScale,
                    center = Offset(centerCircleX, pinY + pointerScale * 13f),
                )
            }
        }
    }
}
