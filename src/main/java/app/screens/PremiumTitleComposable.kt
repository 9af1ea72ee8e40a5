/*
 * Shows the premium screen title as a single Text with the localized premium_title string.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import normeno.keyboard.R

internal object PremiumTitleComposable {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(
                R.string.premium_title
            ),
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}
