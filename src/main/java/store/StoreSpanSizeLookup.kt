/*
 * Makes "large" store items span all adapter.spanCount columns. Every other item, including a null
 * items list or null entry, takes one column.
 */
package store

import androidx.recyclerview.widget.GridLayoutManager
import normeno.keyboard.model.StoreGridItem

class StoreSpanSizeLookup(
    private val storeGridItem: StoreGridItem,
    private val adapter: StoreGridSectionViewHolder
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(i: Int): Int = when (storeGridItem.items?.get(i)?.style) {
        "large" -> adapter.spanCount
        else -> 1
    }
}
