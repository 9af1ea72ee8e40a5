/*
 * Shows whatever label string an AnimatedContent transition passes in as bold text, with no other
 * styling.
 */
package app.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

val ClipboardLabelText: @Composable AnimatedContentScope.(String) -> Unit = { label ->
    Text(text = label, fontWeight = FontWeight.Bold)
}
