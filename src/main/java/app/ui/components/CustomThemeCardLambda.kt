/*
 * Provides a ColumnScope composable lambda that draws one full-width row, with an emoji, a bold
 * title and a smaller subtitle on the left and a right-pointing arrow on the right. The colors are
 * fixed ARGB literals, and the text is hard-coded rather than read from string resources.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object CustomThemeCardLambda {
    /**
     * The ColumnScope receiver lets the returned lambda be passed straight in as column-scoped
     * content.
     */
    operator fun invoke(): @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The outer row's SpaceBetween arrangement pushes this group to the start and the
            // arrow to the end.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("🎨", fontSize = 24.sp)
                // Keeps a 12 dp gap between the emoji and the text column.
                Spacer(Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text("Custom theme", color = Color(0xFF00695C), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    Text("Create your own theme", color = Color(0xFF00897B), fontSize = 11.sp)
                }
            }
            // This icon is decorative only, because a null contentDescription leaves it out of
            // accessibility announcements.
            Icon(Icons.Default.KeyboardArrowRight, contentDescription = null, tint = Color(0xFF00695C))
        }
    }
}
