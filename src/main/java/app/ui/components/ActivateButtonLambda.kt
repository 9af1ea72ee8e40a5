/*
 * Supplies a composable lambda that draws the activate-button label: a localized string resource
 * in the small title style, forced to white, with 48 dp horizontal and 8 dp vertical padding.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import normeno.keyboard.R

internal object ActivateButtonLambda {
    /**
     * Called as ActivateButtonLambda() through the invoke operator.
     */
    operator fun invoke(): @Composable () -> Unit = {
        Text(
            stringResource(R.string.home_keyboard_activate_btn),
            modifier = Modifier.padding(horizontal = 48.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleSmall.copy(
                color = Color.White,
            ),
        )
    }
}
