package keyboard.media

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

object InsetHelper {
    /** Pads [view]'s top clear of the status bar. */
    fun applyStatusBarInset(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }

    /** Pads [view]'s bottom clear of the navigation bar, and of the keyboard too when [withIme]. */
    fun applyNavBarInset(view: View, withIme: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val types = WindowInsetsCompat.Type.navigationBars() or (if (withIme) WindowInsetsCompat.Type.ime() else 0)
            v.updatePadding(bottom = insets.getInsets(types).bottom)
            insets
        }
    }
}

/** Pads the view clear of the status bar above and of the navigation bar or the keyboard below. */
fun View.applyStatusAndImeAwareNavBarInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime()).bottom
        v.updatePadding(top = top, bottom = bottom)
        insets
    }
}
