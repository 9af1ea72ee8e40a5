/*
 * Draws the cancel label from the clipboard_cancel string in grey, semibold, 15sp text. It is a
 * RowScope extension, so it can only be placed inside a Row.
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

@Composable
fun RowScope.CancelButtonComponents() {
    Text(
        text = stringResource(R.string.clipboard_cancel),
        color = Color(0xFF555555),
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
}
