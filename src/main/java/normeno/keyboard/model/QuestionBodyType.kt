/*
 * Names the two body element kinds, word and gap, in lowercase.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
enum class QuestionBodyType {
    word, gap
}
