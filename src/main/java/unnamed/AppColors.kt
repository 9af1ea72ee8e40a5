/*
 * Holds the app's shared Compose colors as top-level ARGB hex constants; several reuse one base
 * color and lower only its alpha through copy.
 */
package unnamed

import androidx.compose.ui.graphics.Color

val lightPurple = Color(0xFFBB86FC)
val purple = Color(0xFF6200EE)
val darkPurple = Color(0xFF3700B3)
val teal = Color(0xFF03DAC5)
val darkGray = Color(0xFF212121)
val gray = Color(0xFF757575)

val defaultBackgroundColor = Color(0xFFFAFAFA)

val lightBlue = Color(0xFF76A9FF)
val yellow = Color(0xFFFBC02D)
val skyBlue = Color(0xFF64B5F6)

/**
 * copy keeps the base RGB and replaces only alpha, so 0.9f gives 90% opacity over whatever is
 * drawn beneath.
 */
val customTranslucentBlack = Color(0xFF202020).copy(alpha = 0.9f)
val customLightGrey = Color(0xFF202020).copy(alpha = 0.52f)
val customLightGreyForFilter = Color(0xFFFFFFFF).copy(alpha = 0.52f)
val customLightBlack = Color(0xFF202020).copy(alpha = 0.302f)
val customLightPureBlack = Color(0xFF202020).copy(alpha = 0.80f)
val customBlack = Color(0xFF202020)

/**
 * Same value as customBackground below; changing one does not change the other.
 */
val customBorderBlack = Color(0xFF232326)
val customWhite = Color(0xFFDCE0E5)
val customBackground=  Color(0xFF232326)
val customGrayBackground =Color(0xFFE9E9E9)
val customGrayNewBackground =Color(0xFFD3D3D3)

val lightBlack = Color(0xFF707377)

val customGreen = Color(0xFF00C52A)

val customRed = Color(0xFFFF0000)
