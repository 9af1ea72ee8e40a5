/*
 * Fetches a GIF URL into a file under the external cache's gif_caches folder and reports success
 * along with that file. It tries three sources in order: a file already saved under the derived
 * name, then a copy from the image cache that StickerMediaUtils.isImageCached reports, then an
 * OkHttp download. Any exception yields false and null.
 */
package keyboard.media

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.NetworkInterceptor

object GifCacheDownloader {

    suspend fun download(context: Context, url: String): Pair<Boolean, File?> {
        return try {
            val folder = File(context.externalCacheDir, "gif_caches")
            if (!folder.exists()) folder.mkdirs()

            val ext = StickerMediaUtils.getFileExtensionWithDot(url)
            // Query strings are dropped, so URLs that differ only in their query map to one file.
            val fileName = url.substringAfterLast("/").substringBefore("?") + ext
            val outFile = File(folder, fileName)

            if (outFile.exists()) return true to outFile

            val (cached, cachedFile) = StickerMediaUtils.isImageCached(context, url)
            if (cached) return true to cachedFile?.copyTo(outFile, overwrite = true)

            val client = OkHttpClient.Builder()
                .addNetworkInterceptor(NetworkInterceptor())
                .build()

            val request = Request.Builder().url(url).build()
            val networkResponse = client.newCall(request).execute()

            if (!networkResponse.isSuccessful || networkResponse.body == null) {
                networkResponse.close()
                false to null
            } else {
                // Writing to a temp file first keeps a half-written download out of outFile, which
                // the early exists check would otherwise return as finished.
                val tmp = File.createTempFile("tmp_gif_download_", ext, context.cacheDir)

                networkResponse.body!!.byteStream().use { input ->
                    FileOutputStream(tmp).use { output -> input.copyTo(output) }
                }

                true to tmp.copyTo(outFile, overwrite = true).also { tmp.delete() }
            }
        } catch (e: Exception) {
            false to null
        }
    }
}
