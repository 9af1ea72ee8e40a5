package app.adcallback

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** The events of a banner set up by BannerAdHelper; onAdLoaded hands over the loaded view. */
interface BannerAdCallback {
    fun onAdLoaded(adView: AdView)
    fun onAdFailedToLoad(adError: LoadAdError)
    fun onAdImpression()
    fun onAdOpened()
    fun onAdClicked()
    fun onAdClosed()
}
