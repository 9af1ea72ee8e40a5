package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Loads and shows the interstitial ads by ad unit id. A loaded ad is kept per unit until it is
 * shown or released.
 */
object AdManager {
    private val loadedAds = HashMap<String, InterstitialAd>()

    /**
     * Loads an ad for [adUnitId] unless [enabled] is false or one is kept already; [onLoaded] runs
     * once it has loaded. A failed load keeps nothing.
     */
    fun loadAd(context: Context, adUnitId: String, enabled: Boolean = true, onLoaded: (() -> Unit)? = null) {
        if (!enabled || loadedAds.containsKey(adUnitId)) return
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                loadedAds[adUnitId] = ad
                onLoaded?.invoke()
            }

            override fun onAdFailedToLoad(error: LoadAdError) = Unit
        })
    }

    /**
     * Shows the kept ad of [adUnitId] and forgets it. [withListener] and [onDismissed] run when it
     * is closed. When [enabled] is false or no ad is kept, [onResult] gets the reason and
     * [withListener] runs at once, so the caller's next step runs either way.
     */
    fun showInterstitial(
        activity: Activity,
        adUnitId: String,
        enabled: Boolean = true,
        withListener: (() -> Unit)? = null,
        onDismissed: (() -> Unit)? = null,
        onResult: ((Any?) -> Unit)? = null,
    ) {
        val ad = if (enabled) loadedAds.remove(adUnitId) else null
        if (ad == null) {
            onResult?.invoke("not-loaded")
            withListener?.invoke()
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                withListener?.invoke()
                onDismissed?.invoke()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                withListener?.invoke()
                onDismissed?.invoke()
            }
        })
        ad.show(activity)
    }

    /** Forgets the kept ad of [adUnitId]; [reason] goes to the log. */
    fun releaseAd(adUnitId: String, reason: String) {
        Log.d("AdManager", "release $adUnitId: $reason")
        loadedAds.remove(adUnitId)
    }

    fun isAdAvailable(adUnitId: String): Boolean = loadedAds.containsKey(adUnitId)
}
