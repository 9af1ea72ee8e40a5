/*
 * Shows a fixed text label with the clipboard close string, in medium weight and the theme's
 * body-large style.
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
 * A RowScope extension, so it can be passed directly wherever Row-receiver content is expected.
 */
val ClipboardCloseLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.clipboard_close),
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.bodyLarge,
    )
}
