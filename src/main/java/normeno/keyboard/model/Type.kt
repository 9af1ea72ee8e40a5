/*
 * Lists the exercise kinds; @Keep preserves the constant names for reflection-based serialization.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
enum class Type{
    LEARN_SENTENCE_BUILDING,
    FILL_IN_GAPS_WITH_TEXT,
    LEARN_SENTENCE_BUILDING_OUTPUT
}
