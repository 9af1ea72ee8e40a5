/*
 * Pairs a user id with that user's subscription details, read from the JSON keys uid and
 * subs_info.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EachSubscribedUser(
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("subs_info")
    val subsInfo: EachSubscriptionUniqueIdsWithTime?,
)
