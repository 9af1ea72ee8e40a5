/*
 * Shows banner ads for a TutorialLevelFragment. A loaded AdView is put at index 0 of the
 * fragment's adsParent container and the container is made visible. A failed load hides the
 * container, and the other ad callbacks do nothing.
 */
package app.ui2

import android.view.View
import app.adcallback.BannerAdCallback
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(val fragment: TutorialLevelFragment) : BannerAdCallback {
    override fun onAdLoaded(adView: AdView) {
        val layoutContainer = fragment.binding?.adsParent
        layoutContainer?.visibility = View.VISIBLE
        layoutContainer?.let {
            // With more than one child present, the view at index 0 is removed first, so a later
            // load replaces the earlier ad instead of stacking another one on top.
            if (it.childCount > 1) {
                it.removeViewAt(0)
            }
            it.addView(adView, 0)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val layoutContainer: View? = fragment.binding?.adsParent
        layoutContainer?.visibility = View.GONE
    }

    override fun onAdImpression() {
    }

    override fun onAdOpened() {

    }

    override fun onAdClicked() {

    }

    override fun onAdClosed() {
    }

}
