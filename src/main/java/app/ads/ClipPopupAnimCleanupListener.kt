package app.ads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Clears animator reference when preview entrance animation completes or is cancelled. */
class ClipPopupAnimCleanupListener(private val clipPopup: ClipPreviewPopup) :
    AnimatorListenerAdapter() {

    /**
     * Cancel clears the reference as well, so the next cancel() call does not act on a finished
     * set.
     */
    override fun onAnimationCancel(animation: Animator) {
        clipPopup.currentAnimator = null
    }

    override fun onAnimationEnd(animation: Animator) {
        clipPopup.currentAnimator = null
    }
}
