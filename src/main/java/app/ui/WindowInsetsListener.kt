package app.ui

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Hands each window-insets dispatch to the action, which returns the insets to pass on. */
class WindowInsetsListener(
    private val action: (view: View, insets: WindowInsetsCompat) -> WindowInsetsCompat,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        action(v, insets)
}
