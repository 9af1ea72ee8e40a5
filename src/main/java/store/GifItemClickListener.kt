/*
 * Handles a tap on a grid cell by committing content through the current LatinIme. For category
 * GIF items, it commits the local copy when that file exists. Otherwise, with a network
 * connection, it marks the item as downloading, refreshes the row and starts a GifDownloadTask on
 * the shared executor; without one it shows a no-internet toast. Other items are committed
 * straight from path, typed "GIF" or "IMAGE" by the flag computed in customBind.
 */
package store

import android.view.View
import android.widget.Toast
import app.adapter.GifAdapter
import callbacks.ContentCallback
import app.ui.ThemeHelper
import com.android.inputmethod.keyboard.KeyboardViewManager
import java.io.File
import java.util.concurrent.ExecutorService
import keyboard.media.StickerMediaUtils
import kotlin.jvm.internal.Ref
import normeno.keyboard.R
import normeno.keyboard.model.GifCategoryKeyboardData

class GifItemClickListener(
    private val isGif: Boolean, private val item: Any?, private val position: Int,
    private val holder: GifViewHolder, private val adapter: GifAdapter,
    private val executor: ExecutorService, private val callback: ContentCallback?,
    private val isGifRef: Ref.BooleanRef, private val path: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        // With no KeyboardViewManager instance or no IME, the tap does nothing.
        val mLatinIme = KeyboardViewManager.getInstance()?.getmLatinIME() ?: return

        if (isGif) {
            //item is gif item
            val currentGifItem = (item as GifCategoryKeyboardData).listOfGifItem[position]

            // Prevents a second download task for the same item; GifDownloadTask sets this back to
            // 0 when it finishes.
            if (currentGifItem.downloading == 1) return //already downloading, so just ignore

            // path holds the bare file name saved by GifDownloadTask and is expanded to a full
            // path here. If that file has since been removed, the item falls through to a new
            // download.
            if (currentGifItem.path != null
                && File(StickerMediaUtils.getGIFImageFullFilePath(holder.itemView.context, currentGifItem.path!!)).exists()
            ) {
                //already have downloaded the gif.
                //So just commit it
                val gifPath = StickerMediaUtils.getGIFImageFullFilePath(
                    holder.itemView.context, currentGifItem.path!!
                )

                StickerMediaUtils.doCommitContent(
                    holder.itemView.context, "GIF", null, gifPath,
                    gifPath, mLatinIme, currentGifItem, callback, true
                )
            } else {
                //this gif didn't download yet
                if (ThemeHelper.haveNetworkConnection(holder.itemView.context)) {
                    // Set before notifyItemChanged so the rebind shows the progress bar.
                    currentGifItem.downloading = 1
                    adapter.notifyItemChanged(position)
                    // The task gets this cell's path as its download URL and the same position, so
                    // its later refresh targets this row.
                    executor.execute(
                        GifDownloadTask(
                            holder, path, currentGifItem,
                            mLatinIme, callback, adapter, position
                        )
                    )
                } else {
                    Toast.makeText(
                        holder.itemView.context,
                        holder.itemView.resources.getString(R.string.no_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            // isGifRef was set by customBind from whether path ends in "gif", and is read at tap
            // time.
            StickerMediaUtils.doCommitContent(
                holder.itemView.context, if (isGifRef.element) "GIF" else "IMAGE", null, path,
                path, mLatinIme, item, callback, true
            )
        }
    }
}
