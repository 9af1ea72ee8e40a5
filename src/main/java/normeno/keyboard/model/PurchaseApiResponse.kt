/*
 * Gson parses the purchase API reply into this class, mapping the JSON key successful to
 * isSuccessful; any key missing from the reply leaves its field null.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PurchaseApiResponse(
    @SerializedName(value = "successful")
    val isSuccessful: Boolean?,
    @SerializedName(value = "message")
    val message: String?,
    @SerializedName(value = "actions")
    val actions: String?,
    @SerializedName(value = "gift")
    val gift: Boolean?

)
