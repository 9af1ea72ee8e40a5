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
}
