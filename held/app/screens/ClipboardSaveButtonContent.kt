/*
 * Supplies the label for a clipboard save button as a RowScope composable, reading the text from
 * string resources.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import normeno.keyboard.R

/**
 * Uses the theme's bodyLarge style but passes SemiBold separately, and that explicit weight takes
 * precedence over the style's own.
 */
val ClipboardSaveButtonContent: @Composable RowScope.() -> Unit = {
    val s = stringResource(R.string.clipboard_save)
    val style = MaterialTheme.typography.bodyLarge
    Text(
        text = s,
        fontWeight = FontWeight.SemiBold,
        style = style
    )
}
