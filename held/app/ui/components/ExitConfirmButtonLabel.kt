/*
 * Provides button content showing the localized exit-confirm text at 15 sp, semi-bold; with no
 * color set, the text takes the surrounding content color.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import normeno.keyboard.R

internal val exitConfirmButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ctheme_exit_confirm),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
}
