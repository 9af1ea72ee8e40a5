package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Model for AI tier with product ID.
 * Extended with price information.
 */
@Keep
data class AITierData(
    val id: Int?,
    val name: String?,
    @SerializedName("name_bn")
    val nameBn: String?,
    @SerializedName("monthly_tokens")
    val monthlyTokens: Int?,
    @SerializedName("android_product_id")
    val productId: String?,
    val mainProductId: String? = null,
    var price: Double = 0.0,
    var formattedPrice: String? = "",
    var billingPeriod: String? = ""
)
