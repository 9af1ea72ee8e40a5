/*
 * Subscription details held in subs_info: validity and ai_expires stay raw strings, and the
 * devices key becomes a list of id strings.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EachSubscriptionUniqueIdsWithTime(
    @SerializedName("validity")
    var validity: String?,
    @SerializedName("devices")
    var deviceIds: List<String>?,
    @SerializedName("ai_expires")
    var aiExpires: String?,
)
