package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KeyMapsItemBinding

/** A key map's page: its title and description, and the HTML file (in assets) that shows it. */
data class WebFileData(val name: String, val description: String, val webFileName: String)

/** One row of the key map list. */
data class KeyMapItem(val data: WebFileData)

/** The key map rows; a tap hands the row to [onCallback]. */
class KeyMapAdapter(private val onCallback: (KeyMapItem) -> Unit) : RecyclerView.Adapter<KeyMapAdapter.Holder>() {
    private var items: List<KeyMapItem> = emptyList()

    class Holder(val binding: KeyMapsItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun submitItems(list: List<KeyMapItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(KeyMapsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.title.text = item.data.name
        holder.binding.instructionTitle.text = item.data.description
        holder.binding.root.setOnClickListener { onCallback(item) }
    }
}
