/*
 * Shows a fixed text label with the logout string, in semibold weight and the theme's body-large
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

/**
 * A RowScope extension, so it can be passed directly as Row-receiver content.
 */
val ProfileLogoutLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.logout),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyLarge,
    )
}
