package app.ui

/** Told when the soft keyboard over a screen shows or hides. */
interface KeyboardVisibilityListener {
    fun onKeyboardVisibilityChanged(isVisible: Boolean)
}
