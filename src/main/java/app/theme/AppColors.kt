package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the AI screens' illustrations. */
object AppColors {
    /** The key colour of the keyboard's dark theme (the magnifier's AI key). */
    val grayDark = Color(0xFF8E9299)
}
