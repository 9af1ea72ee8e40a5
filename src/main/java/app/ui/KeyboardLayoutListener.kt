package app.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches a screen's layout: when the soft keyboard covers more than 15% of the content view's
 * root, it counts as shown. The listener hears only changes, so the first layout with the
 * keyboard hidden says nothing.
 */
class KeyboardLayoutListener(
    private val contentView: View,
    private val listener: KeyboardVisibilityListener,
) : ViewTreeObserver.OnGlobalLayoutListener {
    private var keyboardVisible = false

    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        contentView.getWindowVisibleDisplayFrame(visibleFrame)
        val rootHeight = contentView.rootView.height
        val coveredHeight = rootHeight - visibleFrame.bottom
        val visible = coveredHeight > rootHeight * 0.15
        if (visible != keyboardVisible) {
            keyboardVisible = visible
            listener.onKeyboardVisibilityChanged(visible)
        }
    }
}
