package app.ui.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/** The app's secondary colour (arrows and loading dots on cards). */
val SecondaryColor = Color(0xFF6B7280)

/** An icon drawn as a glyph of text (an emoji or a symbol). */
@Composable
fun FontIcon(icon: String, color: Color, fontSize: TextUnit) {
    Text(text = icon, color = color, fontSize = fontSize)
}
