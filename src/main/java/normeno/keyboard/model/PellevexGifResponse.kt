/*
 * Top-level envelope whose data key holds one PellevexGifData page.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PellevexGifResponse(
    @SerializedName("data")
    val responseData: PellevexGifData
)
