/*
 * One entry in a store item's tags list: its text, plus color and background kept as raw strings.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
data class EachTagItemInStore(
    var text: String?,
    var color: String?,
    var background: String?,
)
