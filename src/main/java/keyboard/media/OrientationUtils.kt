package keyboard.media

import android.content.Context
import android.content.res.Configuration

object OrientationUtils {
    /** Whether the screen is in portrait; a null context counts as portrait. */
    @JvmStatic
    fun isInPortraitMode(context: Context?): Boolean =
        context?.resources?.configuration?.orientation != Configuration.ORIENTATION_LANDSCAPE
}
