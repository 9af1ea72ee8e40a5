/*
 * Renders the localized clipboard cancel label as medium-weight text in the theme's bodyLarge
 * style.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import normeno.keyboard.R

object CancelButtonLambda {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(R.string.clipboard_cancel),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
