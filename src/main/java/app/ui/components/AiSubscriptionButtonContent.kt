/*
 * Fills a button's row with either a white three-dot loading indicator while isLoading is true, or
 * a white semibold text label otherwise; the scope argument is not used.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import normeno.keyboard.R

class AiSubscriptionButtonContent(
    val isLoading: Boolean,
    val isResubscribe: Boolean,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        if (isLoading) {
            ThreeDotsLoading(color = Color.White)
        } else {
            // When isResubscribe is true the label is ai_sub_resubscribe, otherwise
            // ai_sub_upgrade; white is forced over titleMedium so it matches the loading dots.
            Text(
                text = stringResource(if (isResubscribe) R.string.ai_sub_resubscribe else R.string.ai_sub_upgrade),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}
