package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import normeno.keyboard.model.AnswerRewardInterstitialAds

/** The reward interstitial in front of a practice page's hint and answer: loaded ahead, shown on a tap. */
object RewardAdLoader {
    private var loadedAd: RewardedInterstitialAd? = null

    /** Whether an ad is loaded and waiting to be shown. */
    var loadedRewardAdInterstitialAd: Boolean? = false
        private set

    /** Loads an ad of the configured unit while the config enables reward interstitials and none waits. */
    fun loadAd(context: Context, config: AnswerRewardInterstitialAds?) {
        if (config == null || !config.enable || !config.enableRewardInterst || loadedAd != null) return
        val adUnitId = config.rewardInterstId ?: return
        RewardedInterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                loadedAd = ad
                loadedRewardAdInterstitialAd = true
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                loadedRewardAdInterstitialAd = false
            }
        })
    }

    /** Shows the waiting ad, if any, with [callback] told of its events; [tag] names the place in the log. */
    fun showAdFromSplashLogic(activity: Activity, reward: Boolean, callback: FullScreenContentCallback, tag: String) {
        val ad = loadedAd ?: return
        loadedAd = null
        loadedRewardAdInterstitialAd = false
        Log.d("RewardAdLoader", "show at $tag, reward $reward")
        ad.setFullScreenContentCallback(callback)
        ad.show(activity) { }
    }
}
