package normeno.keyboard.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Why users are seeing ads.
 */
@Keep
data class AdShowingReason(
    @SerializedName("enabled")
    val enabled: Boolean?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("link_text")
    val linkText: String?,
    @SerializedName("link")
    val link: String?
) : Serializable
