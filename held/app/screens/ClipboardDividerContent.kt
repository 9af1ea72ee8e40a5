/*
 * Draws a short pale gray bar, 40 by 4 dp, as a parameterless composable stored in a property.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Padding comes before size and background in the chain, so the 14 and 6 dp margins stay outside
 * the filled 40 by 4 dp area.
 */
val ClipboardDividerContent: @Composable () -> Unit = {
    Box(
        modifier = ComposeUtils.clipRoundedCorners(
            Modifier
                .padding(top = 14.dp, bottom = 6.dp)
                .size(width = 40.dp, height = 4.dp),
            2
        ).background(Color(0xFFE0E0E0))
    )
}
