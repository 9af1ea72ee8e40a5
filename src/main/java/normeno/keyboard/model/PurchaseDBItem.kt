/*
 * Purchased item record whose rowId defaults to 0; every other field must be supplied.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
data class PurchaseDBItem(
    val rowId: Int = 0,
    val uid: String,
    val id: String,
    val type: String,
    val image: String,
    val cover: String,
    val name: String
)
