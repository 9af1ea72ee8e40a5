/*
 * Relays Google Mobile Ads banner events to an optional AdCallback and adds reporting on load and
 * failure. On success the view goes to sendAdLoadInfo before the callback sees it. On failure the
 * callback gets the error first, then the error is reported and sent to BannerAdManager, and the
 * view is torn down last.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import hu.AdCallback

class AdLoadListener(
    private val listener: AdCallback?,
    private val unitId: String,
    private val adView: AdView,
    private val context: Context,
    private val startedAt: Long
) : AdListener() {

    override fun onAdLoaded() {
        adView.responseInfo?.loadedAdapterResponseInfo.toString()
        sendAdLoadInfo(adView,)
        listener?.onAdLoaded(adView)
        val loadTime = System.currentTimeMillis() - startedAt
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        listener?.onAdFailedToLoad(adError)
        adError.responseInfo?.adapterResponses.toString()
        sendAdLoadInfo(adView, adError)
        BannerAdManager.sendAdLoadError(adError, context)
        // The view is destroyed only after every other step has used it, so callers must not keep
        // using it after a failed load.
        BannerAdManager.destroyAdViewDeep(adView)
    }

    override fun onAdClosed() { listener?.onAdClosed() }
    override fun onAdOpened() { listener?.onAdOpened() }
    override fun onAdClicked() { listener?.onAdClicked() }
    override fun onAdImpression() { listener?.onAdImpression() }
}
