package unnamed

import android.content.pm.ApplicationInfo
import android.widget.Toast
import normeno.survey.MainActivity

/** How long a toast stays on screen. */
enum class ToastDuration { SHORT, LONG }

/**
 * App-wide helpers: whether this is a debuggable build, and toasts on the application context.
 */
object AppUtils {
    @JvmStatic
    fun isDebug(): Boolean =
        (MainActivity.appContext?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun showToastMessage(text: String, duration: ToastDuration) {
        val context = MainActivity.appContext ?: return
        Toast.makeText(context, text, if (duration == ToastDuration.LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
