package app.ui

import android.util.DisplayMetrics
import android.view.View

// The layout listeners of ThemeDetailsFragment's banner sizing (AdBannerLayoutListener sizes the
// banner itself): each runs once, for the first layout after it was added.

/** The ads hint is laid out: its height is what the banner space leaves out. */
class AdsHintLayoutListener(private val fragment: ThemeDetailsFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        fragment.adsHintHeight = v.measuredHeight
    }
}

/** The scroll root is laid out: the banner container is sized now, or once it is laid out too. */
class ScrollRootLayoutListener(
    private val fragment: ThemeDetailsFragment,
    private val displayMetrics: DisplayMetrics?,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        val container = fragment.adViewLay
        val sizing = AdBannerLayoutListener(fragment, displayMetrics)
        if (container.isLaidOut && !container.isLayoutRequested) {
            sizing.onLayoutChange(container, 0, 0, 0, 0, 0, 0, 0, 0)
        } else {
            container.addOnLayoutChangeListener(sizing)
        }
    }
}
