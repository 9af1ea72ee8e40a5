package app.ads

import app.adcallback.BannerAdCallback
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Told how a banner set up by BannerAdHelper fares, in yes/no form: a BannerAdCallback whose load
 * and failure come as onAdLoaded(true / false).
 */
interface IAdResponseListener : BannerAdCallback {
    fun onAdViewReady()
    override fun onAdClicked()
    fun onBackgroundTapped()
    fun onAdLoaded(successful: Boolean)
    override fun onAdImpression()

    override fun onAdLoaded(adView: AdView) = onAdLoaded(true)
    override fun onAdFailedToLoad(adError: LoadAdError) = onAdLoaded(false)
    override fun onAdOpened() {}
    override fun onAdClosed() {}
}
