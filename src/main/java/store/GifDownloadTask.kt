/*
 * Downloads one GIF on whichever thread runs this task, then clears the item's downloading flag.
 * It posts a main-thread coroutine that either shows an error toast or commits the saved file
 * through StickerMediaUtils. That coroutine then refreshes the row. On success the task also
 * stores the file name on the item and saves the item to ClipboardDatabase.
 */
package store

import android.text.TextUtils
import android.widget.Toast
import app.adapter.GifAdapter
import app.clipboard.ClipboardDatabase
import callbacks.ContentCallback
import com.android.inputmethod.latin.LatinIme
import keyboard.media.StickerMediaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import normeno.keyboard.R
import normeno.keyboard.model.EachApiGifItem

class GifDownloadTask(
    private val holder: GifViewHolder,
    private val url: String,
    private val gifItem: EachApiGifItem,
    private val latinIme: LatinIme,
    private val callback: ContentCallback?,
    private val adapter: GifAdapter,
    private val position: Int
) : Runnable {
    override fun run() {
        val path = StickerMediaUtils.downloadAndSaveAGIFIntoLocalFile(
            holder.itemView.context, url, gifItem.category ?: ""
        )
        // Cleared before the refresh at the end of the coroutine, so the rebind in customBind
        // hides the progress bar.
        gifItem.downloading = 0
        CoroutineScope(Dispatchers.Main).launch {
            // An empty result or the literal "exception" is treated as a failed download.
            if (path == "" || path == "exception") {
                Toast.makeText(
                    holder.itemView.context,
                    holder.itemView.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                StickerMediaUtils.doCommitContent(
                    holder.itemView.context, "GIF", null, path, path,
                    latinIme, gifItem, callback, true
                )
            }
            adapter.notifyItemChanged(position)
        }
        // This database write runs on the worker thread, alongside the coroutine just posted.
        if (path != "" && path != "exception") {
            // Only the part after the last slash is kept. For example, ".../gifs/cat.gif" stores
            // "cat.gif", and a path with no slash yields "" and is not saved.
            val downloadGifFileName = path.substringAfterLast('/', "")
            if (!TextUtils.isEmpty(downloadGifFileName)) {
                gifItem.path = downloadGifFileName
                ClipboardDatabase.getInstance(holder.itemView.context).apply {
                    addAGIFItemOfACategory(writableDatabase, gifItem)
                }
            }
        }
    }
}
