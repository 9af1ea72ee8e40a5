package app.screens

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** Offset, size and shape of the ring drawn on a slide. */
data class RingSpec(val offset: IntOffset, val size: IntSize, val shape: Shape)
