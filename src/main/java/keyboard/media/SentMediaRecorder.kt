/*
 * Records a sticker or GIF the keyboard just sent. Depending on the runtime type of item, it
 * either writes a recent-items row or updates the GIF record in ClipboardDatabase, then notifies
 * the listener and logs a per-item send event. It then logs one Firebase Analytics event saying
 * whether the send came from the sticker tab or the GIF tab. That event carries the target app's
 * label when the editor reports a package.
 */
package keyboard.media

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import app.clipboard.ClipboardDatabase
import com.android.inputmethod.latin.LatinIme
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import java.io.File
import callbacks.ContentCallback
import normeno.keyboard.model.DataPackDbItem
import normeno.keyboard.model.EachApiGifItem
import normeno.keyboard.model.EachRecentDbStoreDataItem

class SentMediaRecorder (
    private val keyboardService: LatinIme,
    private val item: Any?,
    private val cacheCheck: Pair<Boolean, Boolean>,
    private val cachedPath: String,
    private val downloadPath: String,
    private val listener: ContentCallback?,
    private val appContext: Context,
    private val sourceTag: String,
    private val editorInfo: EditorInfo
) : Runnable {
    override fun run() {
        val clipboardDatabase = ClipboardDatabase.getInstance(keyboardService)
        // Stays true for every case except EachApiGifItem, so a null or unmatched item still logs
        // the sticker-tab event without touching the database.
        var isForStickerTab = true

        when (item) {
            is DataPackDbItem -> {
                val packId = item.packId
                val userId = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"

                // Only the file name of the chosen path is kept and joined to the pack's rootPath;
                // cacheCheck.first picks cachedPath, so for example "/c/s1.webp" gives
                // "<rootPath>/s1.webp".
                val imagePath =
                    "${item.rootPath}/${(if (cacheCheck.first) cachedPath else downloadPath).substringAfterLast("/")}"

                // Id 0 and the current time make a fresh recent entry; a missing Firebase user is
                // stored as not_logged_in_id.
                val dataItemForStickerOrGif = EachRecentDbStoreDataItem(
                    0L, packId, userId, imagePath, item.type, System.currentTimeMillis(), item.free
                )
                clipboardDatabase.addEachRecentStoreDataItem(dataItemForStickerOrGif, clipboardDatabase.writableDatabase)

                listener?.changed()
                StickerMediaUtils.logStickerOrGifSent(appContext, sourceTag, item.name)
            }

            is EachRecentDbStoreDataItem -> {
                val packId = item.packId
                val userId = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"

                val imagePath = item.image
                // Re-sending a recent item stores a copy with a new timestamp, and the send is
                // logged under its packId rather than a name.
                val dataItemForStickerOrGif = EachRecentDbStoreDataItem(
                    0L, packId, userId, imagePath, item.type, System.currentTimeMillis(), item.free
                )
                clipboardDatabase.addEachRecentStoreDataItem(dataItemForStickerOrGif, clipboardDatabase.writableDatabase)

                listener?.changed()
                StickerMediaUtils.logStickerOrGifSent(appContext, sourceTag, item.packId)
            }

            is EachApiGifItem -> {
                isForStickerTab = false
                item.id.let { id ->
                    StickerMediaUtils.logStickerOrGifSent(appContext, "gif", id ?: "id_not_found")
                    // Clears the downloading flag and marks the GIF as recent with the send time
                    // before it is saved.
                    item.downloading = 0
                    item.isRecent = 1
                    item.lastModifiedTime = System.currentTimeMillis()
                    clipboardDatabase.addAGIFItemOfACategory(clipboardDatabase.writableDatabase, item)
                    listener?.changed()
                }
            }
        }
        val bundle = Bundle()
        editorInfo.packageName?.let { pkg ->
            bundle.putString("sent_media_app_name",
                StickerMediaUtils.getAppLabelForPackage(keyboardService, pkg)
            )
        }
        if (isForStickerTab) {
            FirebaseAnalytics.getInstance(keyboardService)
                .logEvent("sent_media_from_sticker_tab", bundle)
        } else {
            FirebaseAnalytics.getInstance(keyboardService)
                .logEvent("sent_media_from_gif_tab", bundle)
        }
    }
}
