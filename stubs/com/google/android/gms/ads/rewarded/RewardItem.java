// Stand-in for Google Mobile Ads (play-services-ads, not served here): the reward of a reward ad.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
    String getType();
}
