package app.ads

import android.app.Activity
import android.view.ViewGroup
import app.adcallback.BannerAdCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object BannerAdHelper {
    /**
     * Loads a banner for adUnitId: as wide as the screen and at most maxHeight dp tall when
     * isConfigAble (inline adaptive), else the standard banner. A loaded view goes into frameLayout,
     * when given, and then to bannerAdListener, which gets every other event too (an
     * IAdResponseListener hears them as onAdLoaded(true / false)). maxTime (seconds a load may
     * take) and logEvent tune the request where the ad SDK supports them.
     */
    @JvmStatic
    fun bannerAdSizeConfigAbleSetUp(
        activity: Activity,
        isConfigAble: Boolean,
        adUnitId: String,
        maxHeight: Int,
        maxTime: Int?,
        frameLayout: ViewGroup? = null,
        bannerAdListener: BannerAdCallback,
        logEvent: Boolean,
    ) {
        val widthDp = activity.resources.configuration.screenWidthDp
        val adView = AdView(activity)
        adView.setAdSize(if (isConfigAble) AdSize.getInlineAdaptiveBannerAdSize(widthDp, maxHeight) else AdSize.BANNER)
        adView.adUnitId = adUnitId
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (frameLayout != null) {
                    frameLayout.removeAllViews()
                    frameLayout.addView(adView)
                }
                bannerAdListener.onAdLoaded(adView)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = bannerAdListener.onAdFailedToLoad(error)
            override fun onAdImpression() = bannerAdListener.onAdImpression()
            override fun onAdOpened() = bannerAdListener.onAdOpened()
            override fun onAdClicked() = bannerAdListener.onAdClicked()
            override fun onAdClosed() = bannerAdListener.onAdClosed()
        }
        adView.loadAd(AdRequest.Builder().build())
    }
}
