package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * Every flag defaults to false and each id to null, so a default instance has everything disabled.
 */
@Keep
data class AnswerRewardInterstitialAds(
    @b_2("enable") val enable : Boolean = false,
    @b_2("enable_interst_only") val enableInterstOnly : Boolean = false,
    @b_2("enable_reward_interst") val enableRewardInterst : Boolean = false,
    @b_2("reward_interst_id") val rewardInterstId : String? = null,
    @b_2("interst_only_id") val interstOnlyId : String? = null,
)
