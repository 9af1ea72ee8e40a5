/*
 * Shows sticker pack records in a RecyclerView: setDataSet swaps in a new list and redraws every
 * row, and each row's holder gets its item along with this adapter and the delete listener.
 */
package adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import listener.StickerDeleteListener
import normeno.keyboard.R
import normeno.keyboard.model.DataPackDbItem
import store.DownloadedStickerHolder

/** The downloaded sticker packs, newest first as the database gives them. */
class DownloadedStickerAdapter(private val deleteListener: StickerDeleteListener) :
    RecyclerView.Adapter<DownloadedStickerHolder>() {
    var dataSet: List<DataPackDbItem> = emptyList()
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun setDataSet(list: List<DataPackDbItem>) {
        // The list is held by reference, so later changes the caller makes to it are not announced
        // to the RecyclerView until setDataSet runs again.
        dataSet = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadedStickerHolder =
        DownloadedStickerHolder(LayoutInflater.from(parent.context).inflate(R.layout.downloaded_sticker_item, parent, false))

    override fun onBindViewHolder(holder: DownloadedStickerHolder, position: Int) {
        holder.bind(dataSet[position], this, deleteListener)
    }
}
