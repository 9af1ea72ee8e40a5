/*
 * Lists the user's purchased store items, each row inflated from purchased_item and filled by
 * StoreItemHolder.customBind. setData either replaces the list or appends to it, then redraws
 * every row; addData and replaceData are shortcuts for the two modes. When a listener is given,
 * each row's click reports the item's id and type, and whether it is a subscription.
 */
package normeno.keyboard.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import normeno.keyboard.R
import normeno.keyboard.model.EachStoreItemInGrid
import store.StoreItemHolder

/**
 * The user's purchased items. A tap opens the item's details (StoreItemHolder), or, with an
 * itemClickListener, tells it instead. showLoading adds nothing here: paging shows its own bar.
 */
class PurchasedItemsAdapter(
    private val itemClickListener: ItemClickListener?,
    private var showLoading: Boolean,
    items: List<EachStoreItemInGrid>?
) : RecyclerView.Adapter<StoreItemHolder>() {

    interface ItemClickListener {
        fun onItemSelected(storeId: String, storeCategory: String, isSubscription: Boolean)
    }

    /**
     * Copies the given items (null gives an empty list), so later setData calls change only the
     * adapter's own list.
     */
    val purchasedItems: MutableList<EachStoreItemInGrid> = items.orEmpty().toMutableList()

    /** Replaces (or, with append, adds to) the list. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<EachStoreItemInGrid>, append: Boolean) {
        // Without append the old rows go first: with 10 rows and a page of 5, append gives 15 rows
        // and replace gives 5.
        if (!append) purchasedItems.clear()
        purchasedItems.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<EachStoreItemInGrid>) = setData(list, true)

    fun replaceData(list: List<EachStoreItemInGrid>) = setData(list, false)

    fun setLoading(loading: Boolean) {
        showLoading = loading
    }

    override fun getItemCount(): Int = purchasedItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreItemHolder =
        StoreItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.purchased_item, parent, false))

    override fun onBindViewHolder(holder: StoreItemHolder, position: Int) {
        val item = purchasedItems[position]
        holder.customBind(item)
        itemClickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                // A null id or type reaches the listener as "". isSubscription is true only for
                // the exact type "subscription", so a null type gives false.
                listener.onItemSelected(item.id ?: "", item.type ?: "", item.type == "subscription")
            }
        }
    }
}
