/*
 * Builds top-bar content for an AnimatedVisibility block: a start-aligned row of two icon buttons
 * whose click handlers come from the caller.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

fun ClipboardTopBarAnimatedActions(
    leadingIcon: () -> Unit,
    trailingIcon: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icons come from shared singleton lambdas, so only the click callbacks differ per
        // call: leading first, then trailing.
        IconButton(onClick = leadingIcon, content = ClipboardScreenSingletons.leadingActionIcon)
        IconButton(onClick = trailingIcon, content = ClipboardScreenSingletons.trailingActionIcon)
    }
}
