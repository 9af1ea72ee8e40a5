/*
 * Holds an integer per screen, read from the JSON keys home, about, audio, google and store.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Defaults apply when constructed without arguments: home 0, others 5.
 */
@Keep
data class AdBannerSizes(
    @SerializedName("home") val home: Int = 0,
    @SerializedName("about") val about: Int = 5,
    @SerializedName("audio") val audio: Int = 5,
    @SerializedName("google") val google: Int = 5,
    @SerializedName("store") val store: Int = 5
)
