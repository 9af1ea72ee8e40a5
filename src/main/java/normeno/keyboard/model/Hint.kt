/*
 * Gson model of a hint with text, voice flag, position, image and language fields, plus a
 * toggleable enabled flag.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Every constructor parameter has a default, so a Hint can be built with none, and id then gets a
 * fresh random UUID string.
 */
@Keep
data class Hint(
    val id: String = UUID.randomUUID().toString(),
    @field:SerializedName("hint") val hint: String? = null,
    @field:SerializedName("is_voice_only") val isVoiceOnly: Boolean? = null,
    @field:SerializedName("correct_pos") val correctPos: Int? = null,
    @field:SerializedName("image_url") val imageUrl: String? = null,
    var isEnable: Boolean? = true,
    @field:SerializedName("lang_code") val langCode: String? = null,
    @field:SerializedName("original_hint_text") val originalHintText: String? = null
) {

    // An unset flag counts as enabled
    fun isEnabled() = isEnable == null || isEnable == true
}
