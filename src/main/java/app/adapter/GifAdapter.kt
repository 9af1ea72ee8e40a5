package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.ContentCallback
import normeno.keyboard.R
import normeno.keyboard.model.GifCategoryKeyboardData
import store.GifViewHolder
import java.util.concurrent.Executors

/**
 * The grid of a sticker / GIF page (StickerKeyboardPage): a GifViewHolder cell per sticker file, or
 * per GIF of the page's data (shown from its URL, the image before "|"). A tap sends it
 * (GifItemClickListener); GIF downloads run one at a time on the grid's executor.
 */
class GifAdapter(private val spanCount: Int) : RecyclerView.Adapter<GifViewHolder>() {
    private val executor = Executors.newSingleThreadExecutor()
    private var paths: List<String> = emptyList()
    private var stickerItems: List<Any?> = emptyList()
    private var gifData: GifCategoryKeyboardData? = null
    private var callback: ContentCallback? = null

    /** Sticker files, each sent as its item (a recent's, or the pack). */
    fun setStickers(paths: List<String>, items: List<Any?>, callback: ContentCallback?) {
        this.paths = paths
        stickerItems = items
        gifData = null
        this.callback = callback
        notifyDataSetChanged()
    }

    fun setGifs(data: GifCategoryKeyboardData, callback: ContentCallback?) {
        gifData = data
        paths = data.listOfGifItem.map { it.image?.substringBefore("|").orEmpty() }
        this.callback = callback
        notifyDataSetChanged()
    }

    override fun getItemCount() = paths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GifViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.gif_item, parent, false))

    override fun onBindViewHolder(holder: GifViewHolder, position: Int) {
        val data = gifData
        holder.customBind(paths[position], data ?: stickerItems[position], callback, data != null, position, this, executor, spanCount)
    }
}
