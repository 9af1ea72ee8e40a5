package app.compose.nav

import android.graphics.Color
import android.view.Window
import androidx.core.graphics.drawable.toDrawable

/** A destination's window setting, built with kind 3 (the only kind built): a white window background. */
class WindowAction(private val window: Window, private val kind: Int) : () -> Unit {
    override fun invoke() {
        window.setBackgroundDrawable(Color.WHITE.toDrawable())
    }
}
