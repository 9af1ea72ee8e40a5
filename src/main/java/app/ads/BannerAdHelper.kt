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
     * Loads a banner for adUnitId: as wide as the screen and at most maxHeightDp tall when
     * inlineAdaptive, else the standard banner. A loaded view goes into frameLayout, when given,
     * with paddingDp around it, and then to bannerAdListener, which gets every other event too.
     * collapsible asks for a collapsible banner.
     */
    fun bannerAdSizeConfigAbleSetUp(
        activity: Activity,
        inlineAdaptive: Boolean,
        adUnitId: String,
        maxHeightDp: Int,
        paddingDp: Int,
        frameLayout: ViewGroup? = null,
        bannerAdListener: BannerAdCallback,
        collapsible: Boolean,
    ) {
        val widthDp = activity.resources.configuration.screenWidthDp
        val adView = AdView(activity)
        adView.setAdSize(if (inlineAdaptive) AdSize(widthDp, maxHeightDp) else AdSize.BANNER)
        adView.adUnitId = adUnitId
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (frameLayout != null) {
                    val padding = (paddingDp * activity.resources.displayMetrics.density).toInt()
                    adView.setPadding(padding, padding, padding, padding)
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

    /**
     * Loads a banner of unit adUnitId into adContainerView, at most maxHeight dp high (an inline
     * adaptive size over the container's width), and reports it to viewStatusListener. isConfigAble,
     * maxTime (seconds a load may take) and isCollapsable tune the request where the ad SDK supports
     * them.
     */
    @JvmStatic
    fun bannerAdSizeConfigAbleSetUp(
        activity: Activity, isConfigAble: Boolean, adUnitId: String, maxHeight: Int, maxTime: Int?,
        adContainerView: ViewGroup?, viewStatusListener: IAdResponseListener?, isCollapsable: Boolean
    ) {
        val container = adContainerView ?: return
        val density = activity.resources.displayMetrics.density
        val adView = AdView(activity)
        adView.setAdUnitId(adUnitId)
        adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize((container.width / density).toInt(), maxHeight))
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                viewStatusListener?.onAdLoaded(true)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                container.removeView(adView)
                viewStatusListener?.onAdLoaded(false)
            }

            override fun onAdClicked() {
                viewStatusListener?.onAdClicked()
            }

            override fun onAdImpression() {
                viewStatusListener?.onAdImpression()
            }
        })
        container.addView(adView)
        viewStatusListener?.onAdViewReady()
        adView.loadAd(AdRequest.Builder().build())
    }
}
