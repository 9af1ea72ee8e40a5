package app.ui2

import android.view.View

object ButtonEffects {
    /** A short grow-and-back of [view], drawing the eye to it. */
    fun buttonClickBounceEffect(view: View?) {
        view?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(120)?.withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(120).start()
        }?.start()
    }
}
