/*
 * Gson model of a finished action: result text, action and balance, plus credits spent, which may
 * be absent.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AIActionResult(
    val result: String,
    val action: String,
    val balance: Float,
    @SerializedName("credits_spent")
    val creditSpent: Int?
)
