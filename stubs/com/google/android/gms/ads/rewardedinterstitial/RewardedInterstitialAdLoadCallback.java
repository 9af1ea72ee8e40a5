// Stand-in for Google Mobile Ads (play-services-ads, not served here): the end of a rewarded
// interstitial load.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(RewardedInterstitialAd ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
