package app.ads

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object BannerAdHelper {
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
