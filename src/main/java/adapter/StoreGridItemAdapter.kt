/*
 * Shows the cards of one grid entry with two view types: setData pulls in the cards and the column
 * count, getItemViewType picks a layout from each card's style, and binding passes the column
 * count to the holder.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import normeno.keyboard.R
import normeno.keyboard.model.EachStoreItemInGrid
import normeno.keyboard.model.StoreGridItem
import store.StoreGridItemViewHolder

/** The cards of one store section, laid out in colCount columns ("large" cards span them all). */
class StoreGridItemAdapter : RecyclerView.Adapter<StoreGridItemViewHolder>() {
    private var items: List<EachStoreItemInGrid?> = emptyList()
    private var colCount = 2

    /** Takes a StoreGridItem's cards; any other data shows none. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: Any, colCount: Int) {
        // A wrong data type or a null items list both give an empty list; for example, passing a
        // String leaves zero rows.
        items = (data as? StoreGridItem)?.items.orEmpty()
        this.colCount = colCount
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Only the exact style "large" yields type 1; a null card or any other style yields 0, the
     * small layout.
     */
    override fun getItemViewType(position: Int): Int = if (items[position]?.style == "large") 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreGridItemViewHolder =
        StoreGridItemViewHolder(LayoutInflater.from(parent.context).inflate(
            if (viewType == 1) R.layout.store_grid_large_item else R.layout.store_grid_small_item, parent, false))

    override fun onBindViewHolder(holder: StoreGridItemViewHolder, position: Int) {
        holder.customBind(items[position], colCount)
    }
}
