package app.screens

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize

/** Offset, size and shape of the ring drawn on a slide. */
data class RingSpec(val offset: DpOffset, val size: DpSize, val shape: Shape)
