/*
 * Page of purchased store items that Gson reads from the items and page_size JSON keys; both
 * fields may be null.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PurchasedApiItems(
    @SerializedName(value = "items")
    var purchasedItemsList: List<EachStoreItemInGrid>?,
    @SerializedName(value = "page_size")
    val pageSize: Int?
)
