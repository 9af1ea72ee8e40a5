package normeno.keyboard.model

import androidx.annotation.Keep

import json.JsonField

/**
 * Both fields are nullable, and the list is mutable after parsing.
 */
@Keep
data class PurchasedApiItems(
    @JsonField(value = "items")
    var purchasedItemsList: List<EachStoreItemInGrid>?,
    @JsonField(value = "page_size")
    val pageSize: Int?
)
