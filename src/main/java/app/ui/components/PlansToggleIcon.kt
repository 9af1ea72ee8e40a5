/*
 * Draws an arrow pointing up while the expanded flag is true and down otherwise; it only reads the
 * state, and the caller toggles it.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import normeno.keyboard.R

@Composable
internal fun PlansToggleIcon(expandedState: MutableState<Boolean>) {
    Icon(
        imageVector = if (expandedState.value) {
            Icons.Default.KeyboardArrowUp
        } else {
            Icons.Default.KeyboardArrowDown
        },
        contentDescription = if (expandedState.value) {
            stringResource(R.string.cd_collapse_plans)
        } else {
            stringResource(R.string.cd_expand_plans)
        },
        tint = Color.White.copy(alpha = 0.8f)
    )
}
