package normeno.keyboard.model

import androidx.annotation.Keep
import json.JsonField
import java.util.UUID

/**
 * When id is not supplied, each instance gets a random UUID, so otherwise identical hints never
 * compare equal.
 */
@Keep
data class Hint(
    val id: String = UUID.randomUUID().toString(),
    @field:JsonField("hint") val hint: String? = null,
    @field:JsonField("is_voice_only") val isVoiceOnly: Boolean? = null,
    @field:JsonField("correct_pos") val correctPos: Int? = null,
    @field:JsonField("image_url") val imageUrl: String? = null,
    var isEnable: Boolean? = true,
    @field:JsonField("lang_code") val langCode: String? = null,
    @field:JsonField("original_hint_text") val originalHintText: String? = null
) {

    // An unset flag counts as enabled
    fun isEnabled() = isEnable == null || isEnable == true
}
