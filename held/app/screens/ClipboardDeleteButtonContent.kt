/*
 * Supplies a button row's content: one label from the clipboard_delete string in bodyLarge style,
 * set in SemiBold, a step heavier than the Medium cancel label.
 */
package app.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import normeno.keyboard.R
import kotlin.jvm.functions.Function3

object ClipboardDeleteButtonContent : Function3<RowScope, Composer?, Int, Unit> {

    /**
     * None of the three arguments is used; they only match the function shape that the row content
     * expects.
     */
    override fun invoke(
        scope: RowScope,
        composer: Composer?,
        key3: Int,
    ) {
        Text(
            text = stringResource(R.string.clipboard_delete),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
