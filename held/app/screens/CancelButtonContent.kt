/*
 * Shows the localized clipboard cancel label as medium-weight, body-large text, usable only as
 * content inside a Row.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import normeno.keyboard.R

@Composable
fun RowScope.CancelButtonContent() {
    Text(stringResource(R.string.clipboard_cancel), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyLarge)
}
