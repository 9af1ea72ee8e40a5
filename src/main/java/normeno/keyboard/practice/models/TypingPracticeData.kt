package normeno.keyboard.practice.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Typing practice model data class.
 */
@Keep
data class TypingPracticeData(
    @SerializedName("answer")
    val answer: String?,
    @SerializedName("solution")
    val solution: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("word")
    val word: String?,
    @SerializedName("items")
    val rules: List<TypeRule>?
) : Serializable
