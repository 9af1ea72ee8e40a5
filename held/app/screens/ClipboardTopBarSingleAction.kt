/*
 * Returns animated top-bar content: one icon button that runs the given callback and draws a
 * shared singleton icon.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

fun ClipboardTopBarSingleAction(
    icon: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    IconButton(onClick = icon, content = ClipboardScreenSingletons.singleActionIcon)
}
