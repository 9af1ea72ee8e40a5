/*
 * Holds a single DpOffset, with data-class equality, hashing and copy.
 */
package app.screens

import androidx.compose.ui.unit.DpOffset

data class MagnifierSpec(
    val offset: DpOffset,
)
