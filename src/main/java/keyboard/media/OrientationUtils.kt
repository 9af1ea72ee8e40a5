package keyboard.media

import android.content.Context
import android.content.res.Configuration

object OrientationUtils {
    /** Whether the screen is in portrait; a null context counts as portrait. */
    @JvmStatic
    fun isInPortraitMode(context: Context?): Boolean =
        context?.resources?.configuration?.orientation != Configuration.ORIENTATION_LANDSCAPE

    /** dp in pixels of the context's screen, rounded. */
    @JvmStatic
    fun dip2px(context: Context, dp: Int): Int =
        Math.round(dp * context.resources.displayMetrics.density)
}
