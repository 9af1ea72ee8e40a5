/*
 * Renders SVG strings with SvgUtils into small bitmaps and reads single pixels back. It also maps
 * points through parsed transforms.
 */
package svg

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SvgUtilsTest {
    @Test
    fun swapsTheGivenColourOnly() {
        // The left square uses the colour to swap, set by attribute, and the right square uses
        // another colour, set by style.
        val svg = """<svg xmlns="http://www.w3.org/2000/svg" viewBox="0 0 4 2">
            <rect width="2" height="2" fill="#123456"/><path d="M2 0 h2 v2 H2 z" style="fill:#abcdef"/></svg>"""
        val bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawPicture(SvgUtils.getSVGFromString(svg, 0xFF123456.toInt(), Color.RED).picture)
        assertEquals(Color.RED, bitmap.getPixel(1, 1))
        assertEquals(0xFFABCDEF.toInt(), bitmap.getPixel(3, 1))
    }

    @Test
    fun aRootWithoutSizeOrViewBoxDrawsInItsOwnUnits() {
        val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="100%"><rect width="2" height="2" fill="#123456"/></svg>"""
        val bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).drawPicture(SvgUtils.getSVGFromString(svg, 0, Color.RED).picture)
        // With no viewBox, one unit is one pixel, so the 2 by 2 rect covers pixel (1, 1).
        assertEquals(0xFF123456.toInt(), bitmap.getPixel(1, 1))
    }

    @Test
    fun transformsFollowTheSvgSpec() {
        fun map(t: String, x: Float, y: Float) = floatArrayOf(x, y).also { SvgUtils.parseTransform(t).mapPoints(it) }
        assertEquals(listOf(2f, 2f), map("scale(2)", 1f, 1f).toList())
        // 2e-1 is 0.2, so (10, 10) maps to (2, 2).
        assertEquals(listOf(2f, 2f), map("scale(2e-1)", 10f, 10f).toList())
        // skewX(45) adds tan 45 times y to x, so (0, 1) goes to x = 1.
        assertEquals(1f, map("skewX(45)", 0f, 1f)[0], 1e-4f)
        // Rotating about (10, 0) leaves that point where it is.
        val centre = map("rotate(90, 10, 0)", 10f, 0f)
        assertEquals(10f, centre[0], 1e-4f)
        assertEquals(0f, centre[1], 1e-4f)
    }
}
