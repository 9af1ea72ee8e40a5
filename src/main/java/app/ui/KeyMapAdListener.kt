package app.ui

import android.view.View
import android.view.ViewGroup
import app.adcallback.BannerAdCallback
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import normeno.keyboard.R

/**
 * The key maps page's banner (KeyMapFragment): a loaded banner goes first into the page's ads
 * container, as the tutorial's BannerAdListener places it; a failed load hides the container.
 */
class KeyMapAdListener(private val fm: KeyMapFragment) : BannerAdCallback {
    override fun onAdLoaded(adView: AdView) {
        val container = fm.view?.findViewById<ViewGroup>(R.id.adsParent) ?: return
        container.visibility = View.VISIBLE
        if (container.childCount > 1) container.removeViewAt(0)
        container.addView(adView, 0)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        fm.view?.findViewById<View>(R.id.adsParent)?.visibility = View.GONE
    }

    override fun onAdImpression() {}
    override fun onAdOpened() {}
    override fun onAdClicked() {}
    override fun onAdClosed() {}
}
