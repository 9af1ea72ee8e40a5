package normeno.keyboard.model

import androidx.annotation.Keep
import mi.b_2

/**
 * Single-field body, with the value written under the key customer_id.
 */
@Keep
data class PellevexCustomerIdBody(
    @b_2("customer_id")
    val customerId: String
)
