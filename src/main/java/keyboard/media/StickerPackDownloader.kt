/*
 * Downloads a sticker pack: first a thumbnail, then each file named in a comma-separated list,
 * saved through StickerMediaUtils under the app's file directory. After all files are saved it
 * stores a DataPackDbItem row in ClipboardDatabase. After each file it reports the same percentage
 * to the app object, a local broadcast and the optional listener. At the end it may refresh the
 * keyboard view and post a live-data event, then broadcasts completion, logs an analytics event
 * and returns true. Any exception stops the work and returns false.
 */
package keyboard.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.clipboard.ClipboardDatabase
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import listeners.DownloadProgressListener
import java.io.File
import normeno.keyboard.NormenoApp
import normeno.keyboard.model.DataPackDbItem
import kotlin.math.roundToInt

object StickerPackDownloader {

    fun doDownloadTasks(context: Context,
        packId: String,
        rootUrl: String,
        stickersExtension:String,
        image: String,
        uid: String,
        dataPackSerial: Int,
        name: String,
        dataPackVersion: Int,
        shouldRefreshKeyboard: Boolean,
        downloadProgressListener:DownloadProgressListener?,
        shouldPostLiveDataEvent: Boolean,
        freeStatus: Boolean,
    ): Boolean {
        try {
            val splittedItems = stickersExtension.split(",")
            // The thumbnail counts as one item, so three stickers give a total of 4 and progress
            // steps of 25, 50, 75 and 100.
            val totalItemsToDownload = splittedItems.size + 1

            val ridamikApp = context.applicationContext as NormenoApp
            val userId = FirebaseAuth.getInstance().uid ?: "not_logged_in_id"

            // Starts at 1 because the thumbnail's step is reported with this value before the loop
            // pre-increments it for each sticker.
            var currentCountOfTotalDownloadItems = 1

            //downloading thumbnail image
            run {
                val localFullDirectoryPath = StickerMediaUtils.tryToCreateDirectory(
                    StickerMediaUtils.getFullPathFromFromRelativePathAppendingFileDirectory(
                        context.applicationContext,
                        "stickers_root"
                    )
                )

                val fileFullExtension = StickerMediaUtils.getFileExtensionWithDot(image)
                // The thumbnail is saved as <userId>_<packId> plus the image URL's extension
                // directly in stickers_root, and this bare name is what the database row stores.
                val stickerLocalFileNameToSave = userId + "_" + packId + fileFullExtension

                val stickerLocalFullPathWithFileName =
                    "$localFullDirectoryPath/$stickerLocalFileNameToSave"

                StickerMediaUtils.downloadAndSaveFileUsingGlide(
                    context.applicationContext,
                    image,
                    stickerLocalFullPathWithFileName
                )

                val progressPercentage =
                    ((currentCountOfTotalDownloadItems * 100.0f) / totalItemsToDownload).roundToInt()
                ridamikApp.updateProgressOfADownloadingStickerPack(packId, progressPercentage)
                LocalBroadcastManager.getInstance(context.applicationContext)
                    .sendBroadcast(
                        Intent("sticker_download_progess")
                        .putExtra("progress", progressPercentage)
                        .putExtra("pack_id", packId))
                downloadProgressListener?.let {
                    it.onProgressChanged(progressPercentage, packId)
                }
                val stickersLocalRelativePath =
                    StickerMediaUtils.createSavedStickersRelativePath(userId, packId)

                //values required for saving each item
                val localFullDirectoryPathForStickers = StickerMediaUtils.tryToCreateDirectory(
                    StickerMediaUtils.getFullPathFromFromRelativePathAppendingFileDirectory(
                        context.applicationContext,
                        stickersLocalRelativePath
                    )
                )

                for (eachItem in splittedItems) {
                    // Each list entry is appended to rootUrl as is, so rootUrl must end where file
                    // names begin, and spaces around commas would become part of the names.
                    val serverFullPathForStickerFile = "$rootUrl$eachItem"
                    val localFullPathForStickerFile = "$localFullDirectoryPathForStickers/$eachItem"
                    // Rejects entries that would resolve outside the pack directory, such as ones
                    // containing "..". An empty entry, which an empty list string yields, resolves
                    // to the directory itself and is also rejected, ending the download with
                    // false.
                    if (!isInsideDirectory("$localFullDirectoryPathForStickers", localFullPathForStickerFile)) {
                        throw IllegalArgumentException("Invalid sticker file name: $eachItem")
                    }

                    StickerMediaUtils.downloadAndSaveFileUsingGlide(
                        context.applicationContext,
                        serverFullPathForStickerFile,
                        localFullPathForStickerFile
                    )

                    val percentage =
                        ((++currentCountOfTotalDownloadItems * 100.0f) / totalItemsToDownload).roundToInt()
                    ridamikApp.updateProgressOfADownloadingStickerPack(packId, percentage)
                    LocalBroadcastManager.getInstance(context.applicationContext)
                        .sendBroadcast(
                            Intent("sticker_download_progess")
                            .putExtra("progress", percentage)
                            .putExtra("pack_id", packId))
                    downloadProgressListener?.onProgressChanged(percentage, packId)
                }

                // The row records the caller's uid, the bare thumbnail name, the type sticker, the
                // pack's relative path, serial, name, version, the current time and the free flag
                // as 1 or 0.
                val sbdItem = DataPackDbItem(
                    0L,
                    packId,
                    uid,
                    stickerLocalFileNameToSave,
                    "sticker",
                    stickersLocalRelativePath,
                    dataPackSerial,
                    name,
                    dataPackVersion,
                    System.currentTimeMillis(),
                    if (freeStatus) 1 else 0
                )

                val clipboardDatabase = ClipboardDatabase.getInstance(
                    context.applicationContext
                )
                clipboardDatabase.addDataPack(sbdItem, clipboardDatabase.writableDatabase)

                // KeyboardViewManager.getInstance may return null, in which case the refresh is
                // skipped.
                if (shouldRefreshKeyboard) {
                    val keyboardViewManagerInstance = KeyboardViewManager.getInstance()
                    keyboardViewManagerInstance?.tasksOnNewStickerDownloadEnd()
                }

                LocalBroadcastManager.getInstance(context.applicationContext)
                    .sendBroadcast(Intent("sticker_download_complete"))
                downloadProgressListener?.let {
                    it.onComplete(packId)
                }
                if (shouldPostLiveDataEvent) {
                    ridamikApp.postDownloadableMutableLiveData(packId)
                }

                val bundle = Bundle().apply {
                    putString("sticker_item_downloaded", name)
                }
                FirebaseAnalytics.getInstance(context).logEvent(
                    "store_item_downloaded", bundle
                )

                return true
            }
        } catch (e:Exception) {
            return false
        }
    }

    /**
     * Compares canonical paths, so symlinks and ".." segments are resolved first. Appending the
     * separator stops a sibling such as stickers_x2 from matching the base stickers_x, and makes
     * the base directory itself count as outside.
     */
    private fun isInsideDirectory(directoryPath: String, filePath: String): Boolean {
        val basePath = File(directoryPath).canonicalPath
        val targetPath = File(filePath).canonicalPath
        return targetPath.startsWith(basePath + File.separator)
    }
}
