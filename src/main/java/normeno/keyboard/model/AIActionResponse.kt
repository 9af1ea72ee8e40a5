/*
 * Gson model of the action list: text actions, image actions, a minimum credit cost for text
 * actions and a minimum coin balance for image actions, each of which may be null.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIActionResponse(
    val actions: List<AIActionData>?,
    @SerializedName("image_actions")
    val imageActions: List<AIImageActionData>?,
    @SerializedName("min_text_actions_credit_cost")
    val minTextActionsCreditCost: Int?,
    @SerializedName("min_coin_balance_for_image_action")
    val minCoinBalanceForImageAction: Int?
)
