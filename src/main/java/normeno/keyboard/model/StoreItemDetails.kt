/*
 * Describes one store item as parsed by Gson, with prices, purchase flags, an Android product ID
 * and a nested style object.
 */
package normeno.keyboard.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so absent JSON keys stay null; free, both BDT prices and
 * storeKeyboardItem are var and can change after parsing.
 */
data class StoreItemDetails(
    val id: String?,
    val name: String?,
    val image: String?,
    val cover: String?,
    val description: String?,
    val repeatable: Boolean?,
    val giftable: Boolean?,
    val count: Int?,
    val identifier: String?,
    var free: Boolean?,
    @SerializedName("price_bdt")
    var priceBdt: Int?,
    @SerializedName("price_bdt_original")
    var priceBdtOriginal: Int?,
    @SerializedName("android_product_id")
    val googlePlayProductId: String?,
    val stickers: String?,
    val format: String?,
    val root: String?,
    val purchased: Boolean?,
    @SerializedName("price_android")
    val priceAndroid: String?,
    @SerializedName("featured_text")
    val featuredText: String?,
    @SerializedName("style") var storeKeyboardItem: StoreKeyboardItem?
)
