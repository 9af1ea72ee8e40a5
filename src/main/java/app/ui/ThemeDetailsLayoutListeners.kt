package app.ui

import android.util.DisplayMetrics
import android.view.View

// The layout listeners of ThemeDetailsFragment2's banner sizing: each runs once, for the first
// layout after it was added, and goes on with the sizing where the fragment left it.

/** The ads hint is laid out: its height is what the banner space leaves out. */
class ThemeDetailsLayoutListener(private val fragment: ThemeDetailsFragment2) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        fragment.adsHintHeight = v.measuredHeight
    }
}

/**
 * The ads container is laid out: a banner as tall as its space (less the hint and 20 dp) is set
 * up, when that is at least 50 dp; else loading ends. Without display metrics pixels count as dp.
 */
class AdsWidthLayoutListener(
    private val fragment: ThemeDetailsFragment2,
    private val displayMetrics: DisplayMetrics?,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        fragment.adsBannerHeight = v.measuredHeight - fragment.adsHintHeight
        val density = displayMetrics?.density ?: 1F
        val bannerHeightInDp = (fragment.adsBannerHeight / density).toInt() - 20
        if (bannerHeightInDp < 50) {
            fragment.setLoading(false)
        } else {
            fragment.adBannerSetUp(bannerHeightInDp)
        }
    }
}

/** The scroll root is laid out: the ads container is sized now, or once it is laid out too. */
class AdsHeightLayoutListener(
    private val fragment: ThemeDetailsFragment2,
    private val displayMetrics: DisplayMetrics?,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        val adsContainer = fragment.adViewLay
        val sizing = AdsWidthLayoutListener(fragment, displayMetrics)
        if (adsContainer.isLaidOut && !adsContainer.isLayoutRequested) {
            sizing.onLayoutChange(adsContainer, 0, 0, 0, 0, 0, 0, 0, 0)
        } else {
            adsContainer.addOnLayoutChangeListener(sizing)
        }
    }
}
