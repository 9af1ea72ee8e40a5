/*
 * Holds one element of a question's body, mapped from JSON by Gson. Every parameter has a default,
 * so an item can be built with no arguments, and only the keys that are present override those
 * defaults. Id and isEnable have no @SerializedName, so Gson reads them under their field names.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

import java.util.UUID

import com.google.gson.annotations.SerializedName

@Keep
data class QuestionBody(
    val id: String = UUID.randomUUID().toString(),
    @SerializedName("type") val type: String? = null,
    @SerializedName("word") var word: String? = null,
    @SerializedName("is_voice_only") val isVoiceOnly: Boolean? = null,
    @SerializedName("meanings") val meanings: List<String>? = null,
    @SerializedName("definition") val definition: String? = null,
    @SerializedName("is_new_word") val isNewWord: Boolean? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("highlight") val highLight: Boolean? = null,
    @SerializedName("lang_code") val langCode: String? = null,
    @SerializedName("original_word") val originalWord: String? = null,
    var isEnable: Boolean? = true
) {
    // A missing flag counts as enabled.
    fun isEnabled(): Boolean {
        // Only an explicit false disables an item: false gives false, while null or true gives
        // true.
        return isEnable == null || isEnable == true
    }
}
