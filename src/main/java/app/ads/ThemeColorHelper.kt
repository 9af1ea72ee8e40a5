package app.ads

import kotlin.math.roundToLong

/**
 * The clip preview's member of ThemeColorHelper. The whole object (held/app/ads/ThemeColorHelper.kt)
 * waits in held/ for the theme classes it also needs; this is its getColorWithAlpha as it stands there.
 */
object ThemeColorHelper {

    /**
     * Returns a color int with the specified alpha (0.0 to 1.0) applied to the pure color.
     */
    fun getColorWithAlpha(pureColor: Int, alpha: Float): Int {
        // For alpha 0.35, 0.35 * 255 = 89.25 rounds to 89 (0x59). Values outside 0..1 are clamped
        // to 0..255. Working in Long keeps the shift and mask free of sign bits until the final
        // toInt.
        val alphaInt = (alpha * 255).roundToLong().coerceIn(0, 255)
        return ((pureColor.toLong() and 0x00FFFFFF) or (alphaInt shl 24)).toInt()
    }
}
