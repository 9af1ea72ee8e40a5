/*
 * Wraps the list of grid sections, left null when absent.
 */
package normeno.keyboard.model

import androidx.annotation.Keep

@Keep
data class StoreGridItemList(
    val listOfItems: List<StoreGridItem>?
)
