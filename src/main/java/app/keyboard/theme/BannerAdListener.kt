package app.keyboard.theme

import app.adcallback.BannerAdCallback
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Reports the banner load result to [onResult]: true when loaded, false when loading failed.
 */
class BannerAdListener(
    @JvmField val onResult: (Boolean) -> Unit,
) : BannerAdCallback {
    override fun onAdClicked() = Unit
    override fun onAdClosed() = Unit
    /**
     * Only load outcomes reach onResult. Clicks, impressions, opening and closing are ignored.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        onResult(false)
    }

    override fun onAdImpression() = Unit
    override fun onAdLoaded(adView: AdView) {
        onResult(true)
    }

    override fun onAdOpened() = Unit
}
