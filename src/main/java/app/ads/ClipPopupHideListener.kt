package app.ads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Defers target/container hidden state until hide animation completes. */
class ClipPopupHideListener(
    private val clipPopup: ClipPreviewPopup,
    private val onHidden: (() -> Unit)?,
) : AnimatorListenerAdapter() {

    private var cancelled = false

    /**
     * Cancel leaves the views as they are, since the interrupting animation owns them. onHidden
     * still runs once, from end, which always follows cancel.
     */
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            clipPopup.targetView.visibility = View.INVISIBLE
            clipPopup.container.visibility = View.INVISIBLE
        }
        clipPopup.currentAnimator = null
        onHidden?.invoke()
    }
}
