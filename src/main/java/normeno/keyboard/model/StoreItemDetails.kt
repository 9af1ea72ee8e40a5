package normeno.keyboard.model

import serialization.JsonFieldName

/**
 * Only free, the two BDT prices and storeKeyboardItem are var and can change after creation; BDT
 * prices are Int while priceAndroid is String.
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
    @JsonFieldName("price_bdt")
    var priceBdt: Int?,
    @JsonFieldName("price_bdt_original")
    var priceBdtOriginal: Int?,
    @JsonFieldName("android_product_id")
    val googlePlayProductId: String?,
    val stickers: String?,
    val format: String?,
    val root: String?,
    val purchased: Boolean?,
    @JsonFieldName("price_android")
    val priceAndroid: String?,
    @JsonFieldName("featured_text")
    val featuredText: String?,
    @JsonFieldName("style") var storeKeyboardItem: StoreKeyboardItem?
)
