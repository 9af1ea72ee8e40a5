/*
 * Gson model of a remote event naming an app package and an event, with an enabled flag.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstalledAppRemoteEvent(
    @field:SerializedName("enabled") val enabled: Boolean,
    @field:SerializedName("package") val packageName: String?,
    @field:SerializedName("event") val eventName: String?,
)
