/*
 * Renders the premium subscribe button's label as SemiBold titleMedium text from a string
 * resource.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import normeno.keyboard.R

/**
 * As a private RowScope extension, it can only be called within a Row's content in this file.
 */
@Composable
private fun RowScope.PremiumSubscribeButtonContent() {
    Text(
        text = stringResource(R.string.premium_subscribe_with_google_pay),
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
    )
}
