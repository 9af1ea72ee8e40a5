package normeno.keyboard.model

import androidx.annotation.Keep
import json.JsonField

/**
 * Only enabled is non-null; package and event may be missing.
 */
@Keep
data class InstalledAppRemoteEvent(
    @field:JsonField("enabled") val enabled: Boolean,
    @field:JsonField("package") val packageName: String?,
    @field:JsonField("event") val eventName: String?,
)
