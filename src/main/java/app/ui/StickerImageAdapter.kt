/*
 * Lists sticker image URLs for StickerDetailsFragment, creating StickerImageViewHolder rows that
 * load each URL, and replaces the whole list through setData.
 */
package app.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import normeno.keyboard.R

class StickerImageAdapter(private val listener: StickerDetailsFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<String>? = null
    override fun getItemCount(): Int {
        // Before the first setData there is no list, so the count is 0 and nothing binds.
        return items?.size ?: 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val stickerHHolder = holder as StickerImageViewHolder
        stickerHHolder.customBind(items?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StickerImageViewHolder(listener, LayoutInflater.from(parent.context).inflate(R.layout.each_sticker_image_item_in_grid, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<String>) {

        this.items = list
        // The whole list is redrawn, as no diff of old and new items is made.
        notifyDataSetChanged()
    }
}
