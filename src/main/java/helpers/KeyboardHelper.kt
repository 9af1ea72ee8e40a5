package helpers

import android.app.Activity
import android.view.inputmethod.InputMethodManager

object KeyboardHelper {
    /** Hides the soft keyboard shown for the activity's window. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow((activity.currentFocus ?: activity.window.decorView).windowToken, 0)
    }
}
