/*
 * Supplies a button row's content: a single label read from the clipboard_cancel string, in Medium
 * weight and the theme's bodyLarge style.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import normeno.keyboard.R

object ClipboardCancelButtonContent : Function3<RowScope, Composer?, Int, Unit> {

    /**
     * The row scope, composer and key arguments only fit the three-argument function shape; none
     * of them is read.
     */
    override fun invoke(
        scope: RowScope,
        composer: Composer?,
        key3: Int,
    ) {
        Text(
            text = stringResource(R.string.clipboard_cancel),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
