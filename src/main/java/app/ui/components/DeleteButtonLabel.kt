/*
 * Provides button content showing the localized delete text at 15 sp, semi-bold, in the
 * surrounding content color, like the other label lambdas in this package.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import normeno.keyboard.R

internal val deleteButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.delete_text),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
}
