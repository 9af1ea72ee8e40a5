/*
 * Lists the outcomes a question's answer can have, kept from code shrinking.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
enum class QuestionAnswerState {
    CORRECT, WRONG, PARTIALLY_CORRECT, NOT_ANSWERED_YET
}
