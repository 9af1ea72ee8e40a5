package normeno.keyboard.model

import androidx.annotation.Keep

import json.JsonField

/**
 * All fields are nullable, so any JSON key may be missing.
 */
@Keep
data class PurchaseApiResponse(
    @JsonField(value = "successful")
    val isSuccessful: Boolean?,
    @JsonField(value = "message")
    val message: String?,
    @JsonField(value = "actions")
    val actions: String?,
    @JsonField(value = "gift")
    val gift: Boolean?

)
