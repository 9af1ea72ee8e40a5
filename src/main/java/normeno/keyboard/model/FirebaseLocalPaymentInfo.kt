/*
 * Holds local-payment settings decoded by Gson; each field is nullable, so an absent key leaves
 * null instead of failing.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FirebaseLocalPaymentInfo(
    @SerializedName("store_id") val storeId: String?,
    @SerializedName("store_password") val storePassword: String?,
    @SerializedName("test_mode") val testMode: Boolean?,
    @SerializedName("show_local_payment_option") val showLocalPaymentOption: Boolean?,
    @SerializedName("ipn_url") val ipnUrl: String?,
)
