package app.tasks

import app.clipboard.ClipboardDatabase
import keyboard.media.StickerMediaUtils
import normeno.keyboard.model.EachApiGifItem
import store.GifViewHolder

/**
 * Work of the GIF grid's executor (GifLoadListener2). Kind 19: a cell's GIF has shown from its URL
 * (path); its file is kept in gifs_root for the item, so a tap on it sends at once.
 */
class GifRetryRunnable(
    private val kind: Int, private val gifItem: EachApiGifItem,
    private val holder: GifViewHolder, private val path: String
) : Runnable {
    override fun run() {
        if (kind != 19 || gifItem.path != null || gifItem.downloading == 1) return
        val context = holder.itemView.context
        val saved = StickerMediaUtils.downloadAndSaveAGIFIntoLocalFile(context, path, gifItem.category ?: "")
        if (saved == "exception" || gifItem.path != null) return
        gifItem.path = saved.substringAfterLast('/')
        ClipboardDatabase.getInstance(context).apply { addAGIFItemOfACategory(writableDatabase, gifItem) }
    }
}
