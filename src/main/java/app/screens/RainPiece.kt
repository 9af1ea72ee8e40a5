/*
 * Holds one piece's fixed values: horizontal position, phase, rotation start and rate, color,
 * circle flag and dp sizes.
 */
package app.screens

import androidx.compose.ui.graphics.Color

data class RainPiece(
    val normX: Float,
    val phase: Float,
    val rot0: Float,
    val rotVel: Float,
    val color: Color,
    val isCircle: Boolean,
    val hwDp: Float,
    val hhDp: Float,
)
