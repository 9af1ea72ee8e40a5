/*
 * Wraps one customer id under the JSON key customer_id.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PellevexCustomerIdBody(
    @SerializedName("customer_id")
    val customerId: String
)
