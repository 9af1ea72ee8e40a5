/*
 * Request body carrying the text, the action key, and a mode that defaults to empty.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
data class AIActionRequest(
    val text: String,
    val action: String,
    val mode: String = ""
)
