/*
 * Shows the store's sections as rows, each a StoreGridSectionViewHolder inflated from
 * store_grid_section_item. setData swaps in a new section list and redraws all rows, and the row
 * count follows that list.
 */
package normeno.keyboard.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import normeno.keyboard.R
import normeno.keyboard.model.StoreGridItemList
import store.StoreGridSectionViewHolder

/** The store's rows: one StoreGridSectionViewHolder per section of the grid. */
class StoreMainAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var sections: List<Any> = emptyList()

    /** Whether the store may show ads (no banner row reads it here). */
    var adsEnabled = false
        private set

    fun setAdsEnable(enabled: Boolean) {
        adsEnabled = enabled
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: StoreGridItemList) {
        // A null listOfItems leaves the store with no rows rather than failing.
        sections = list.listOfItems.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StoreGridSectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.store_grid_section_item, parent, false))

    /**
     * The cast holds because onCreateViewHolder makes only this holder type. Each section reaches
     * customBind untyped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoreGridSectionViewHolder).customBind(sections[position])
    }
}
