/*
 * Holds nullable full texts and an index sequence, read from snake_case JSON keys.
 */
package normeno.keyboard.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Answer(
    @SerializedName("full_texts")
    val fullTexts: List<String>?,
    @SerializedName("answer_index_sequence")
    val answerIndexSequence: List<Int>?
)
