package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Loads and shows interstitial ads, one at most per ad unit id. */
object AdManager {
    private val loaded = mutableMapOf<String, InterstitialAd>()

    /**
     * Loads an ad for the unit unless [disableLoad] or one is loaded already; [onLoadEnded] runs
     * when the load ends, filled or not.
     */
    fun loadAd(context: Context, adUnitId: String, disableLoad: Boolean = false, onLoadEnded: (() -> Unit)? = null) {
        if (disableLoad || adUnitId in loaded) return
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                loaded[adUnitId] = ad
                onLoadEnded?.invoke()
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                onLoadEnded?.invoke()
            }
        })
    }

    /**
     * Shows the unit's loaded ad; [withListener] and [onDismissed] run when it is dismissed. With
     * no ad loaded nothing shows: [onResult] gets the reason and [withListener] runs at once, so
     * the caller goes on without the ad. After a show a new ad loads unless [disableLoad].
     */
    fun showInterstitial(
        activity: Activity,
        adUnitId: String,
        disableLoad: Boolean = false,
        withListener: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
        onResult: ((Any?) -> Unit)? = null,
    ) {
        val ad = loaded.remove(adUnitId)
        if (ad == null) {
            onResult?.invoke("not-loaded")
            withListener?.invoke()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                withListener?.invoke()
                onDismissed?.invoke()
                loadAd(activity, adUnitId, disableLoad)
            }
        })
        ad.show(activity)
    }

    /** Drops the unit's loaded ad, if any ([reason] says why, for the log). */
    fun releaseAd(adUnitId: String, reason: String) {
        loaded.remove(adUnitId)
    }

    fun isAdAvailable(adUnitId: String): Boolean = adUnitId in loaded
}
