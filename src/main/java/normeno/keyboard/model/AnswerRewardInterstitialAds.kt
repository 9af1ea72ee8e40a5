/*
 * Gson-mapped ad settings: a master switch, two mode flags and one optional unit id per mode, all
 * off or null by default.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept through code shrinking so Gson reflection works.
 */
@Keep
data class AnswerRewardInterstitialAds(
    @SerializedName("enable") val enable : Boolean = false,
    @SerializedName("enable_interst_only") val enableInterstOnly : Boolean = false,
    @SerializedName("enable_reward_interst") val enableRewardInterst : Boolean = false,
    @SerializedName("reward_interst_id") val rewardInterstId : String? = null,
    @SerializedName("interst_only_id") val interstOnlyId : String? = null,
)
