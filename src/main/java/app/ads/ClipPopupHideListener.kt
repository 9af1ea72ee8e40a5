package app.ads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Defers target/container hidden state until hide animation completes or is cancelled. */
class ClipPopupHideListener(
    private val clipPopup: ClipPreviewPopup,
    private val onHidden: (() -> Unit)?,
) : AnimatorListenerAdapter() {

    /**
     * Cancel does the same work as end. The views are hidden and onHidden runs even when another
     * animation interrupts the hide.
     */
    override fun onAnimationCancel(animation: Animator) {
        clipPopup.targetView.visibility = View.INVISIBLE
        clipPopup.container.visibility = View.INVISIBLE
        clipPopup.currentAnimator = null
        onHidden?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        clipPopup.targetView.visibility = View.INVISIBLE
        clipPopup.container.visibility = View.INVISIBLE
        clipPopup.currentAnimator = null
        onHidden?.invoke()
    }
}
