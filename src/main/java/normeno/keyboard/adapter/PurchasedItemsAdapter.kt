package normeno.keyboard.adapter

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import normeno.keyboard.model.EachStoreItemInGrid

/**
 * The purchased items, one row each (a tap names the item to the listener), and a progress row
 * at the end while more are loading.
 */
class PurchasedItemsAdapter(
    private val itemClickListener: ItemClickListener,
    private var loading: Boolean,
    items: List<EachStoreItemInGrid>?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemSelected(storeId: String, storeCategory: String, isSubscription: Boolean)
    }

    private val purchasedItems = ArrayList<EachStoreItemInGrid>(items.orEmpty())

    fun replaceData(list: List<EachStoreItemInGrid>?) {
        purchasedItems.clear()
        addData(list)
    }

    fun addData(list: List<EachStoreItemInGrid>?) {
        purchasedItems.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = purchasedItems.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position < purchasedItems.size) ITEM else PROGRESS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == ITEM) {
            TextView(parent.context).apply { setPadding(48, 36, 48, 36); textSize = 16f }
        } else {
            ProgressBar(parent.context)
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = purchasedItems.getOrNull(position) ?: return
        (holder.itemView as TextView).text = item.name
        holder.itemView.setOnClickListener {
            itemClickListener.onItemSelected(item.id.orEmpty(), item.type.orEmpty(), item.type == "subscription")
        }
    }

    private companion object {
        const val ITEM = 0
        const val PROGRESS = 1
    }
}
