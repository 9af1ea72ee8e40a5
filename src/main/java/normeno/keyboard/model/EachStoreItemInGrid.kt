/*
 * Holds one store grid entry as parsed from JSON by Gson. @SerializedName maps snake_case keys
 * such as price_bdt, android_product_id and tags onto these properties, and every field is
 * nullable.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EachStoreItemInGrid(
    val id: String?,
    var name: String?,
    var image: String?,
    var cover: String?,
    var type: String?,
    @SerializedName("price_bdt")
    var priceBdt: Int?,
    @SerializedName("price_bdt_original")
    var priceBdtOriginal: Int?,
    var giftable: Boolean?,
    @SerializedName("tags")
    var tagList: List<EachTagItemInStore>?,
    var style: String?,
    var free: Boolean?,
    @SerializedName("price_android")
    val priceAndroid: String?,
    @SerializedName("android_product_id")
    val googlePlayProductId: String?,
    @SerializedName("downloading")
    var downloading: Boolean?,
    /** A row that only shows that more items are loading. */
    @SerializedName("is_loading")
    var isLoading: Boolean? = null,
)
