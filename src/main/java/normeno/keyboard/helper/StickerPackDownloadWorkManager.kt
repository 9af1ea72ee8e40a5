/*
 * Runs a sticker pack download as a WorkManager job, turning the downloader's true or false
 * outcome into a success or failure result.
 */
package normeno.keyboard.helper

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import keyboard.media.StickerPackDownloader

class StickerPackDownloadWorkManager(
    context: Context,
    private val workerParams: WorkerParameters
): Worker(context, workerParams) {

    override fun doWork(): ListenableWorker.Result {

        try {

            // Missing string keys become empty strings, count defaults to 0, show to 1 and free to
            // true, so the download is still attempted.
            var id = workerParams.inputData.getString("id") ?: ""
            var root = workerParams.inputData.getString("root") ?: ""
            var uid = workerParams.inputData.getString("uid") ?: ""
            var image = workerParams.inputData.getString("image") ?: ""
            var count = workerParams.inputData.getInt("count", 0)
            var name = workerParams.inputData.getString("name") ?: ""
            var show = workerParams.inputData.getInt("show", 1)
            var stickers = workerParams.inputData.getString("stickers") ?: ""
            var free = workerParams.inputData.getBoolean("free", true)


            // Arguments follow doDownloadTasks' own order, with stickers placed before image and
            // uid.
            return StickerPackDownloader.doDownloadTasks(applicationContext, id, root, stickers, image, uid, count, name, show, true, null, true, free).let {
                if (it) {
                    ListenableWorker.Result.success()
                } else {
                    ListenableWorker.Result.failure()
                }
            }


        }
        catch (ex: Throwable) {
            // any error while downloading is reported as a failed work run

        }

        // Reached only when something in the try block throws, so any thrown error ends as
        // failure.
        return ListenableWorker.Result.failure()


    }

    companion object

}
