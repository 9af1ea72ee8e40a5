/*
 * Gson-mapped ad settings: interstitial and banner flags plus their unit IDs, which stay disabled
 * and null when their keys are absent.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TypingPracticeAdsData(
    @SerializedName("enable_interst") val enableInterst: Boolean = false,
    @SerializedName("enable_banner") val enableBanner: Boolean = false,
    @SerializedName("interst_id") val interstId: String? = null,
    @SerializedName("banner_id") val bannerId: String? = null
)
