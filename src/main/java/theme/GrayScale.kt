package theme

import androidx.compose.ui.graphics.Color

/** The light grey behind ad banners. */
val GrayScale = Color(0xFFF2F2F2)
