/*
 * Provides button content showing the localized keep-editing text at 15 sp, semi-bold.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import normeno.keyboard.R

/**
 * Unlike the sibling labels, it fixes its own text color instead of taking the surrounding content
 * color.
 */
internal val keepEditingButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.ctheme_keep_editing),
        color = Color(4283782485),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
}
