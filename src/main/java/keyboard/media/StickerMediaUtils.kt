/*
 * Saves, converts and sends images, stickers and GIFs from the keyboard to the app being typed in,
 * and keeps the local GIF and sticker files they come from. Paths are built by joining names onto
 * the app's files directory, and downloads go through Glide or OkHttp. doCommitContent is the
 * shared exit: it calls commitMultiMediaContent to offer a file through the input-content API,
 * then queues a SentMediaRecorder on a single-thread executor. When the editor lists no matching
 * MIME type, commitMultiMediaContent re-encodes the image to PNG or JPEG and calls itself again,
 * opens a share chooser, or shows a toast. The storage helpers compare a root directory's size
 * with a byte limit to choose between the backed-up root and its noBackupForKb folder.
 */
package keyboard.media

import android.app.backup.BackupManager
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.inputmethod.EditorInfo
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat

import analytics.AnalyticsBundles
import callbacks.ContentCallback
import com.android.inputmethod.keyboard.KeyboardViewManager
import com.android.inputmethod.latin.LatinIme
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics

import gifs.KlipyGifItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import normeno.keyboard.R
import normeno.keyboard.model.BrandedStickersData
import normeno.keyboard.model.EachApiGifItem
import normeno.keyboard.model.EachGifCategory
import normeno.keyboard.model.StoreItemDetails
import unnamed.ProgressListener

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.RoundingMode
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

object StickerMediaUtils {
    /**
     * Only the last path segment is examined. For example, "a/b.gif" gives ".gif", "dir.v2/file"
     * gives "" because the dot sits before the last slash, and "a/file." also gives "".
     */
    fun getFileExtensionWithDot(path: String): String {
        val extensionWithoutDot = path.substringAfterLast('/').substringAfterLast('.', "")
        return if (!TextUtils.isEmpty(extensionWithoutDot))
            ".$extensionWithoutDot"
        else
            extensionWithoutDot
    }

    /**
     * An existing file counts as success. A failed or throwing createNewFile gives false, for
     * instance when the parent directory is missing.
     */
    fun tryToCreateFile(fullFilePath: String): Boolean {
        return try {
            val file = File(fullFilePath)
            if (file.exists())
                true
            else
                file.createNewFile()
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    /**
     * The result is compress's own return value, and PNG ignores the quality of 100. An
     * IOException while opening or closing the stream gives false; an existing file is truncated
     * first.
     */
    fun tryToWriteBitmapIntoFile(
        fullFilePath: String,
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat
    ): Boolean {
        val file = File(fullFilePath)
        return try {
            file.outputStream().use {
                bitmap.compress(compressFormat, 100, it)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * mkdirs also creates missing parents. Errors are only printed and the input path is returned
     * unchanged, so callers can chain it into path building without any check that the directory
     * now exists.
     */
    fun tryToCreateDirectory(fullDirectoryPath: String): String {
        try {
            val file = File(fullDirectoryPath)

            if (!file.exists()) {
                file.mkdirs()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return fullDirectoryPath
    }

    /**
     * A null bitmap returns null before anything is written. Otherwise the bitmap is saved under
     * clipboard_images_root, and the full path is returned, or null if writing throws.
     */
    fun clipBoardImageSaveUsing(context: Context, imageUri: Uri, bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        val saveDirectory = tryToCreateDirectory(
            getFullPathFromFromRelativePathAppendingFileDirectory(
                context,
                "clipboard_images_root"
            )
        )
        // A URI path such as "/images/42" gives the name "42". The timestamped default is used
        // only when the path contains no slash, and a URI without a path throws here.
        val fileName = imageUri.path!!.substringAfterLast('/', "/" + System.currentTimeMillis() + ".jpg")
        // An empty name arises when the URI path ends in '/'. The path then names the directory
        // itself, the stream cannot open it, and the method returns null.
        val fullFilePath = saveDirectory + if (!TextUtils.isEmpty(fileName)) "/$fileName" else fileName
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(fullFilePath)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return fullFilePath
        } catch (exception: Exception) {
            exception.printStackTrace()
            return null
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns (offered, status), where status is commitContent's result. Every refusal branch
     * returns (false, false), and a recursive call returns its own pair unchanged.
     */
    fun commitMultiMediaContent(
        latinIME: LatinIme,
        path: String,
        shouldCheckMimeInString: Boolean,
        specificMimePrefix: String?,
        useMainInputConnection: Boolean = false
    ): Pair<Boolean, Boolean> {
        val file = File(path)
        val mimeType: String = specificMimePrefix ?: (
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
                    ?: "image/*"
                )
        val editorInfo: EditorInfo = latinIME.currentInputEditorInfo
        val mimeSupport: Pair<Boolean, Boolean> = editorInfo?.let { editor: EditorInfo ->
            if (editor.packageName == null) {
                return@let Pair(false, false)
            }
            val editorMimeTypeArray = EditorInfoCompat.getContentMimeTypes(editor)
            editorMimeTypeArray.toList().toString()
            val isWebpRequested = mimeType.lowercase().contains("image/webp")

            for (editorMimeType: String in editorMimeTypeArray) {
                if (ClipDescription.compareMimeTypes(mimeType, editorMimeType)) {
                    return@let Pair(true, isWebpRequested)
                } else if (isWebpRequested && editorMimeType.lowercase()
                        .contains(mimeType.lowercase())
                ) {
                    return@let Pair(true, true)
                }
            }
            Pair(false, false)
        } ?: Pair(false, false)

        val targetPackageLabel = getAppLabelForPackage(latinIME, editorInfo.packageName)
        mimeSupport.toString()
        val (isBasicMimeTypeMatched, targetSupportsWebpSticker) = mimeSupport

        // No accepted type matched. With shouldCheckMimeInString set, the image is re-encoded into
        // a type the editor lists; without it, a share chooser opens when the editor lists any
        // types at all.
        if (!isBasicMimeTypeMatched) {
            mimeType.contains("image", true) || mimeType.contains("gif", true)

            if (shouldCheckMimeInString) {
                val editorInfoAllMimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo)
                if (editorInfoAllMimeTypes.isNotEmpty()) {
                    val supportedMimeType: String
                    val compressionFormat: Bitmap.CompressFormat
                    val extension: String
                    if (containsAnyMimeType(
                            "image/png",
                            editorInfoAllMimeTypes
                        )
                    ) {
                        supportedMimeType = "image/png"
                        compressionFormat = Bitmap.CompressFormat.PNG
                        extension = "png"
                    } else if (containsAnyMimeType(
                            "image/jpeg",
                            editorInfoAllMimeTypes
                        )
                    ) {
                        supportedMimeType = "image/jpeg"
                        compressionFormat = Bitmap.CompressFormat.JPEG
                        extension = "jpg"
                    } else if (containsAnyMimeType(
                            "image/gif",
                            editorInfoAllMimeTypes
                        )
                    ) {
                        // The editor takes only GIFs: the still image goes as one.
                        supportedMimeType = "image/gif"
                        compressionFormat = Bitmap.CompressFormat.JPEG
                        extension = "jpg"
                    } else {
                        // The recursive call passes false for shouldCheckMimeInString, so it
                        // cannot come back here. It ends in the share chooser or the toast.
                        return commitMultiMediaContent(
                            latinIME,
                            path,
                            false,
                            mimeType
                        )
                    }

                    // Convert the file into a format the editor accepts.
                    val convertedFile: Pair<String?, String?> = try {
                        // decodeFile returns null for anything it can't decode, and then no
                        // converted file exists. For an animated file only a single still frame is
                        // written.
                        val loadedBitmap = BitmapFactory.decodeFile(path)
                        if (loadedBitmap != null) {
                            val internalFilePathRoot = latinIME.applicationContext.filesDir
                            val saveDirectory = tryToCreateDirectory("$internalFilePathRoot/others_root")

                            // The source base name is kept and the extension is replaced. For
                            // example, ".../p/cat.webp" converted to PNG becomes "cat.png" in
                            // others_root, and a path without a dot yields ".png".
                            val otherInfoFileName = "${
                                path.substringBeforeLast('.', "").substringAfterLast("/")
                            }.$extension"
                            val absoluteSaveFilePath = "$saveDirectory/$otherInfoFileName"

                            // Each send converts anew, so a file of another source with the same
                            // base name is overwritten rather than sent.
                            tryToCreateFile(absoluteSaveFilePath)
                            if (tryToWriteBitmapIntoFile(
                                    absoluteSaveFilePath,
                                    loadedBitmap,
                                    compressionFormat
                                )
                            ) {
                                Pair(absoluteSaveFilePath, supportedMimeType)
                            } else {
                                // A failed write removes the partial file so that nothing
                                // half-written stays in others_root.
                                deleteFile(absoluteSaveFilePath)
                                Pair(null, null)
                            }
                        } else {
                            Pair(null, null)
                        }
                    } catch (exception: Exception) {
                        Pair(null, null)
                    }

                    val convertedFilePath = convertedFile.first
                    // The converted file is sent with the chosen type as its explicit MIME. With
                    // the flag now false, a second mismatch leads to the chooser or toast instead
                    // of another conversion.
                    if (!TextUtils.isEmpty(convertedFilePath)) {
                        return commitMultiMediaContent(
                            latinIME,
                            convertedFilePath ?: "",
                            false,
                            convertedFile.second
                        )
                    }
                }
            } else {
                // Without conversion, the original file goes to a chooser aimed at the target
                // package. The method returns at once, without a toast.
                val editorInfoAllMimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo)
                if (editorInfoAllMimeTypes.isNotEmpty()) {
                    openShareIntentToSendImage(latinIME, editorInfo.packageName, mimeType, file)
                    return Pair(false, false)
                }
            }

            // Reached when conversion produced no file, or when the editor lists no content types
            // at all.
            Toast.makeText(
                latinIME,
                LanguageUtils.buildLocalizedContext(latinIME).getString(R.string.ai_send_not_supported),
                Toast.LENGTH_SHORT
            ).show()
            return Pair(false, false)
        }

        /* we have that mimetype in editorInfo, do the default thing */
        val mimeTypesArray: Array<String> = if (targetSupportsWebpSticker) {
            arrayOf<String>(mimeType, "image/webp.wasticker")
        } else {
            arrayOf<String>(mimeType)
        }
        // getUriForFile throws when the file lies outside the paths configured for this authority.
        // Nothing here catches that exception, so it reaches the caller.
        val fileUriFromPath =
            FileProvider.getUriForFile(
                latinIME,
                "normeno.keyboard.fileprovider",
                file
            )
        fileUriFromPath.path

        // On API 25 and later, the commit flag grants temporary read access. The explicit grant
        // below is attempted on every version, and its failure is ignored.
        val supportsTemporaryReadPermission =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
        try {
            latinIME.grantUriPermission(
                editorInfo.packageName,
                fileUriFromPath,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        } catch (exception: Exception) {
            fileUriFromPath.toString()
        }

        // The flag is set on the shared IME instance before the commit, so it applies to this
        // commit.
        if (useMainInputConnection) {
            KeyboardViewManager.getInstance().getmLatinIME().setEnableToCommitTextToMainConnection(true)
        }

        // The third argument is the link URI, and none is given.
        val contentInfoCompat = InputContentInfoCompat(
            fileUriFromPath,
            ClipDescription("Image", mimeTypesArray),
            null as Uri?
        )

        val inputConnection = latinIME.currentInputConnection

        val flag =
            if (supportsTemporaryReadPermission) InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION else 0
        // status is the editor's answer to commitContent and becomes the second value of the
        // result.
        val status = InputConnectionCompat.commitContent(
            inputConnection,
            latinIME.currentInputEditorInfo,
            contentInfoCompat,
            flag,
            null
        )

        mimeTypesArray.toList().toString()
        return Pair(true, status)
    }

    @JvmStatic
    fun isImageFileAlreadyExist(rootDirectory: File?, relativeFilePath: String?): Boolean {
        relativeFilePath ?: return false
        return File(rootDirectory, relativeFilePath).exists()
    }

    /**
     * The noBackupForKb subtree is excluded, and the limit is 20971520 bytes (20 × 1048576). For
     * example, 25 MiB in total with 8 MiB under noBackupForKb counts as 17 MiB, which is under the
     * limit. A null root gives false.
     */
    fun isStorageLimitExceeded(rootFile: File?): Boolean {
        rootFile?.let {
            val noBackupFile = File(rootFile, "noBackupForKb")
            val currentSize = getDirectorySize(rootFile) - getDirectorySize(noBackupFile)
            val bigDecimal =
                currentSize.toDouble().div(1048576).toString()
            bigDecimal.toBigDecimal().setScale(1, RoundingMode.UP).toDouble()

            if (currentSize >= 20971520L) {
                return true
            }
        }
        return false
    }

    /**
     * The sum is taken recursively over regular files. listFiles returns null for a missing path,
     * a plain file or an unreadable directory, and that contributes 0.
     */
    fun getDirectorySize(file: File): Long {
        var size: Long = 0

        file.listFiles()?.forEach { child ->
            size += if (child.isDirectory) {
                getDirectorySize(child)
            } else {
                child.length()
            }
        }

        return size
    }

    @Suppress("GrazieInspection")
    fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
            return
        }
    }

    /**
     * The result keeps the literal space after the first underscore. For example, uuid "u1" and
     * pack "p9" give "stickers_ u1_p9".
     */
    fun createSavedStickersRelativePath(uuid: String, packId: String): String {
        return "stickers_ ${uuid}_$packId"
    }

    fun getAppLabelForPackage(
        context: Context,
        packageName: String?
    ): String {
        if (packageName == null) return "This app"
        return try {
            context.packageManager.getInstalledPackages(PackageManager.GET_META_DATA).forEach { packageInfo ->
                if (packageInfo.packageName == packageName) {
                    return packageInfo.applicationInfo?.loadLabel(context.packageManager).toString()
                }
            }
            "This app"
        } catch (e: Exception) {
            e.printStackTrace()
            "This app"
        }
    }

    fun logStickerOrGifSent(context: Context, mimeType: String, eventValue: String?) {
        // The check is by substring and "image" is tested first, so "image/gif" is logged as
        // "sticker". The "gif" branch is reached only for types without "image" in them.
        val sentType = if (mimeType.contains("image", true)) {
            "sticker"
        } else if (mimeType.contains("gif", true)) {
            "gif"
        } else {
            "others"
        }
        val bundle = AnalyticsBundles.create(sentType, eventValue)
        FirebaseAnalytics.getInstance(context).logEvent("sent_sticker_or_gif", bundle)
    }

    @JvmStatic
    fun isBackupAvailable(context: Context?): Boolean {
        context ?: return false
        val rootFile = context.getExternalFilesDir("storage") ?: context.filesDir
        return isStorageLimitExceeded(rootFile).not()
    }

    @JvmStatic
    fun getExternalDirForKBBg(context: Context?, relativeFilePath: String?): File? {
        val externalRootFile =
            context?.getExternalFilesDir("storage") ?: context?.filesDir
        val noBackupFile = File(externalRootFile, "noBackupForKb")
        return if (isImageFileAlreadyExist(
                externalRootFile,
                relativeFilePath
            ).not() && isImageFileAlreadyExist(noBackupFile, relativeFilePath).not()
        ) {
            context?.let {
                val backupManager = BackupManager(context)
                //notify the manager that the data has been changed
                backupManager.dataChanged()
            }
            if (isStorageLimitExceeded(externalRootFile)) noBackupFile else externalRootFile
        } else if (isImageFileAlreadyExist(externalRootFile, relativeFilePath)) externalRootFile
        else noBackupFile
    }

    /**
     * Sends the content to the target app.
     */
    fun doCommitContent(
        context: Context,
        description: String,
        mime: String?,
        path: String,
        pathActual: String,
        latinIME: LatinIme,
        eachBrandedStickerItem: Any?,
        contentcallback: ContentCallback?,
        shouldCheckMimeInString: Boolean,
        useMainInputConnection: Boolean = false
    ) {
        // Read before the commit and handed to the recorder, so the recorder gets the editor info
        // from before setToLocalInputConnectionAfterCommit runs.
        val editorInfoOfTargetApp: EditorInfo = latinIME.currentInputEditorInfo

        val fileData = commitMultiMediaContent(
            latinIME,
            path,
            shouldCheckMimeInString = shouldCheckMimeInString,
            specificMimePrefix = mime,
            useMainInputConnection = useMainInputConnection
        )
        fileData.toString()
        // Each call creates its own executor. shutdown right after execute still lets the queued
        // recorder run and then ends the thread; it does not wait for the recorder.
        val uploadThread = Executors.newSingleThreadExecutor()
        uploadThread.execute(
            SentMediaRecorder(
                latinIME,
                eachBrandedStickerItem,
                fileData,
                path,
                pathActual,
                contentcallback,
                context,
                description,
                editorInfoOfTargetApp
            )
        )
        uploadThread.shutdown()

        // This is commitContent's status. Only when the editor accepted the content does the IME
        // switch back to its local input connection.
        val isSpecificMimeTypeSupported = fileData.second
        if (isSpecificMimeTypeSupported) latinIME.setToLocalInputConnectionAfterCommit()
    }

    /**
     * The match is a case-insensitive substring test in the root locale, so "image/png" also
     * matches a listed type such as "image/png;x".
     */
    private fun containsAnyMimeType(mimeType: String, mimeTypeArray: Array<String>): Boolean {
        mimeTypeArray.forEach {
            if (it.lowercase(Locale.ROOT).contains(mimeType.lowercase(Locale.ROOT))) {
                return true
            }
        }
        return false
    }

    /**
     * setPackage limits ACTION_SEND to the target app, and ClipData carries the URI so the read
     * grant applies to it. FLAG_ACTIVITY_NEW_TASK is required because the chooser is started from
     * a non-activity context.
     */
    fun openShareIntentToSendImage(context: Context, packageName: String, mimeType: String, file: File) {
        val fileUriFromPath =
            FileProvider.getUriForFile(
                context,
                "normeno.keyboard.fileprovider",
                file
            )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, fileUriFromPath)
        intent.type = mimeType
        intent.setPackage(packageName)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.clipData = ClipData.newRawUri("", fileUriFromPath)
        val chooserIntent = Intent.createChooser(intent, null)
        chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        context.startActivity(chooserIntent)
    }

    /**
     * The download runs on the IO dispatcher into the cache directory. The result is null for a
     * non-2xx response, a missing body or any exception, and a new OkHttpClient is built on each
     * call.
     */
    private suspend fun getDownloadedFileUsingOkHttp(context: Context, url: String): File? =
        withContext(Dispatchers.IO) {
            try {
                // A random name keeps concurrent downloads apart, and the extension comes from the
                // text after the last dot in the URL's last segment.
                val targetFile = File(context.cacheDir, UUID.randomUUID().toString() + getFileExtensionWithDot(url))
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) return@withContext null
                    val body = response.body ?: return@withContext null
                    targetFile.outputStream().use { body.byteStream().copyTo(it) }
                }
                targetFile
            } catch (exe: Exception) {
                exe.printStackTrace()
                null
            }
        }

    /**
     * onlyRetrieveFromCache makes Glide fail instead of downloading. That failure surfaces from
     * the blocking get() and becomes (false, null).
     */
    suspend fun isImageCached(context: Context, url: String): Pair<Boolean, File?> =
        withContext(Dispatchers.IO) {
            try {
                val file = Glide.with(context)
                    .asFile()
                    .load(url)
                    .onlyRetrieveFromCache(true)
                    .submit()
                    .get()
                true to file
            } catch (exe: Exception) {
                false to null
            }
        }

    /**
     * Fire-and-forget in a new IO scope, so errors are only printed and the caller never waits.
     */
    private fun postGifShareData(gifId: String?, categoryId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                GifApi.postGifShareData(gifId, categoryId)
            } catch (exe: Exception) {
                exe.printStackTrace()
            }
        }
    }

    fun sendAIImage(
        imageB64: String,
        imageMime: String,
        actionId: String,
        latinIME: LatinIme
    ) {
        // A payload that doesn't decode to a bitmap ends the call silently, with nothing sent.
        val cacheDir = File(latinIME.filesDir, "ai_images")
        cacheDir.mkdirs()

        val bytes = Base64.decode(imageB64, Base64.NO_WRAP)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: return

        val isSticker = actionId == "sticker"
        val stickerFormat =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                Bitmap.CompressFormat.WEBP_LOSSY
            else
                @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP

        val stickerSize = 512
        // A sticker is letterboxed onto a transparent 512×512 canvas. For example, a 1024×768
        // source gives scale = min(0.5, 0.667) = 0.5, so it is drawn at 512×384 with left 0 and
        // top 64. Other actions keep the original bitmap as JPEG.
        val (tempFile, fileMime, processedBitmap) = if (isSticker) {
            val canvas = Bitmap.createBitmap(stickerSize, stickerSize, Bitmap.Config.ARGB_8888)
            val c = Canvas(canvas)
            val scale = minOf(
                stickerSize.toFloat() / bitmap.width,
                stickerSize.toFloat() / bitmap.height
            )
            val w = (bitmap.width * scale).toInt()
            val h = (bitmap.height * scale).toInt()
            val left = (stickerSize - w) / 2
            val top = (stickerSize - h) / 2
            c.drawBitmap(bitmap, null,
                Rect(left, top, left + w, top + h), null)
            Triple(File.createTempFile("ai_image_", ".webp", cacheDir), "image/webp", canvas)
        } else {
            Triple(File.createTempFile("ai_image_", ".jpg", cacheDir), "image/jpeg", bitmap)
        }

        // Stickers use lossy WebP at quality 80, with the older WEBP constant before API 30. JPEG
        // uses quality 90.
        FileOutputStream(tempFile).use { out ->
            processedBitmap.compress(
                if (isSticker) stickerFormat else Bitmap.CompressFormat.JPEG,
                if (isSticker) 80 else 90,
                out
            )
        }
        // Only the canvas created for a sticker is recycled here. The decoded source is not
        // recycled in either case.
        if (processedBitmap !== bitmap) processedBitmap.recycle()

        val path = tempFile.absolutePath
        // shouldCheckMimeInString is true, so an editor that rejects WebP or JPEG gets a converted
        // copy before any share chooser.
        doCommitContent(
            latinIME, "IMAGE", fileMime, path, path,
            latinIME, null, null, true, false
        )
    }

    fun sendClipboardImage(imagePath: String, latinIME: LatinIme) {
        // Whatever the source format, the image is re-encoded as JPEG into ai_images. The source
        // bitmap is recycled once the copy is written.
        val bitmap = BitmapFactory.decodeFile(imagePath) ?: return
        val cacheDir = File(latinIME.filesDir, "ai_images")
        cacheDir.mkdirs()
        val tempFile = File.createTempFile("clip_image_", ".jpg", cacheDir)
        FileOutputStream(tempFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        }
        bitmap.recycle()
        val path = tempFile.absolutePath
        doCommitContent(
            latinIME, "IMAGE", "image/jpeg", path, path,
            latinIME, null, null, true, false
        )
    }

    fun sendPellevexGif(
        context: LatinIme,
        data: KlipyGifItem,
        categoryIdIfGif: String,
        callback: ContentCallback?,
        progressListener: ProgressListener,
        isFromClipboard: Boolean
    ) {
        // The coroutine runs on the main thread and suspends only while downloading. A failed
        // download ends silently, without a callback. isFromClipboard is passed as
        // shouldCheckMimeInString, and the share data is posted only after the commit.
        CoroutineScope(Dispatchers.Main).launch {
            val gifFile = getDownloadedFileUsingOkHttp(context, data.gifUrl) ?: return@launch
            doCommitContent(
                context, "GIF", "image/gif", gifFile.absolutePath, gifFile.absolutePath,
                context, data, callback, isFromClipboard
            )
            postGifShareData(data.gifhashId, categoryIdIfGif)
        }
    }

    fun getStickerCategoryFullFilePath(context: Context, relativePath: String): String {
        return getFullPathFromFromRelativePathAppendingFileDirectory(
            context.applicationContext,
            "stickers_root/$relativePath"
        )
    }

    /**
     * From absolute path and relative path
     */
    fun getFullPathFromFromRelativePathAppendingFileDirectory(
        context: Context,
        relativePath: String
    ): String {
        // This is plain string joining, so a relativePath starting with '/' produces a double
        // slash.
        return "${context.applicationContext.filesDir}/$relativePath"
    }

    fun getGIFImageFullFilePath(context: Context, relativePath: String): String {
        return getFullPathFromFromRelativePathAppendingFileDirectory(
            context.applicationContext, "gifs_root/$relativePath"
        )
    }

    /**
     * Reads "x|width|height" and returns the width and height, or 0 and 0 when they can't be read.
     */
    fun getWidthHeightForGifItem(dimensionString: String?): Pair<Int, Int> {
        // Fields are trimmed, and anything past the third is ignored. For example, " x | 320 | 240
        // " gives (320, 240), "320x240" has one part and gives (0, 0), and "x|320|abc" throws
        // before either assignment, so it also gives (0, 0).
        var width = 0
        var height = 0
        if (dimensionString != null) {
            val parts = dimensionString.split("|").map { it.trim() }
            if (parts.size >= 3) {
                try {
                    val parsedWidth = Integer.parseInt(parts[1])
                    val parsedHeight = Integer.parseInt(parts[2])
                    width = parsedWidth
                    height = parsedHeight
                } catch (exe: Exception) {
                    height = 0
                }
            }
        }
        return Pair(width, height)
    }

    fun processAGifCategoryFromApiAccordingToDBItem(
        gifItemsFromApi: List<EachApiGifItem>?,
        gifItemsFromDb: List<EachApiGifItem>
    ) {
        // API items are mutated in place. A stored match supplies isRecent (null becomes 0) and
        // lastModifiedTime, and supplies the local path only when the image URL is unchanged.
        // weight is the 1-based position in API order, so the third item gets weight 3.
        val iterator = gifItemsFromApi?.iterator() ?: return
        var weight = 1
        while (iterator.hasNext()) {
            val eachGifItemFromApi = iterator.next()
            val eachGifItemFromDb: EachApiGifItem? =
                findGifItemsFromList(gifItemsFromDb, eachGifItemFromApi)
            if (eachGifItemFromDb != null) {
                eachGifItemFromApi.isRecent = eachGifItemFromDb.isRecent ?: 0
                eachGifItemFromApi.lastModifiedTime = eachGifItemFromDb.lastModifiedTime
                if (eachGifItemFromApi.image == eachGifItemFromDb.image) {
                    eachGifItemFromApi.path = eachGifItemFromDb.path
                }
            }
            eachGifItemFromApi.weight = weight
            weight++
        }
    }

    /**
     * Find the category item from the list if Id matches.
     */
    fun findGifCategoryFromList(
        gifCategoryList: List<EachGifCategory>,
        gifCategory: EachGifCategory
    ): EachGifCategory? {
        // The first category with an equal id wins, and null means there is none.
        for (eachPackFromList in gifCategoryList) {
            if (eachPackFromList.id == gifCategory.id) {
                return eachPackFromList
            }
        }
        return null
    }

    fun findGifItemsFromList(
        gifItemList: List<EachApiGifItem>,
        gifItem: EachApiGifItem
    ): EachApiGifItem? {

        // A match needs both id and category to be equal, so the same id in another category is
        // treated as a different item.
        for (eachGifItemFromList in gifItemList) {
            if (eachGifItemFromList.id == gifItem.id && eachGifItemFromList.category == gifItem.category) {
                return eachGifItemFromList
            }
        }
        return null
    }

    fun downloadAndSaveAGIFIntoLocalFile(
        context: Context,
        imageUrl: String,
        categoryId: String
    ): String {
        // The file name is a random UUID, then the category id, then the URL's extension. The
        // literal string "exception" is returned on any failure, so callers must compare against
        // it rather than check for null.
        val internalPath = tryToCreateDirectory(
            getFullPathFromFromRelativePathAppendingFileDirectory(
                context,
                "gifs_root"
            )
        )
        val iconPathName = buildString {
            append(internalPath)
            append("/")
            append("${UUID.randomUUID()}_${categoryId}${getFileExtensionWithDot(imageUrl)}")
        }
        try {
            val downloadStatus = downloadAndSaveFileUsingGlide(context, imageUrl, iconPathName)
            return if (downloadStatus) {
                iconPathName
            } else "exception"
        } catch (exe: Exception) {
            exe.printStackTrace()
            return "exception"
        }
    }

    /**
     * Download a file and save in local file
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun downloadAndSaveFileUsingGlide(
        context: Context,
        imageUrl: String,
        fullFilePath: String
    ): Boolean {
        // submit().get() blocks until Glide finishes, so this must run off the main thread.
        // Exceptions from get propagate as declared.
        val rootFile = Glide.with(context)
            .asFile()
            .load(imageUrl)
            .submit()

        val file = rootFile.get()
        try {
            val source = file
            val target = File(fullFilePath)
            // Glide's file is copied over any existing target and then deleted. A copy failure is
            // printed and gives false.
            source.copyTo(target, true)
            source.delete()
            return true
        } catch (exe: Exception) {
            exe.printStackTrace()
        }
        return false
    }

    /**
     * Combines the root url with each comma separated sub path to get the list of all sticker urls.
     */
    fun getStickersUrlFromRemotePathAndSubPaths(storeItemDetails: StoreItemDetails): MutableList<String> {
        // A null root or a null sticker list gives an empty list. Each comma-separated entry is
        // appended untrimmed to the root: root R with "a.webp,b.webp" gives R + "a.webp" and R +
        // "b.webp".
        val temporaryList = mutableListOf<String>()
        val remoteUrl = storeItemDetails.root ?: return temporaryList
        val remoteFileAndSubPath = storeItemDetails.stickers ?: return temporaryList
        val fileListSplit =
            remoteFileAndSubPath.split(",").toMutableList()
        for (eachFile in fileListSplit) {
            val completeUrl = remoteUrl + eachFile
            temporaryList.add(completeUrl)
        }
        return temporaryList
    }

    fun getAllRemoteImagePathForGif(list: List<EachApiGifItem>): MutableList<String> {
        val pathList = mutableListOf<String>()
        list.forEach {
            val imagePath = it.image
            if (imagePath != null) {
                // Everything after the last ".gif" is removed. For example, "x.gif?w=1" becomes
                // "x.gif", and a URL without ".gif" is kept unchanged.
                val actualPath = imagePath.replaceAfterLast(".gif", "")
                pathList.add(actualPath)
            }
        }
        return pathList
    }

    /**
     * Subdirectories are listed alongside files. A missing or unreadable directory gives an empty
     * list.
     */
    fun getAllFilesFromDirectory(directoryPath: String): List<String> {
        val fullDirPathList = mutableListOf<String>()
        try {
            val file = File(directoryPath)
            val files = file.listFiles()
            files?.forEach { eachFile ->
                if (eachFile != null && eachFile.name != null) {
                    val imagePath = eachFile.name
                    var absolutePath = "$directoryPath${File.separator}"
                    absolutePath = absolutePath.plus(imagePath)
                    fullDirPathList.add(absolutePath)
                }
            }
        } catch (exe: Exception) {
            exe.printStackTrace()
        }
        return fullDirPathList
    }

    fun filterFreeBrandedStickers(brandedStickersData: BrandedStickersData?): BrandedStickersData? {
        // The items list is filtered in place and the same object is returned. Only items whose
        // free flag is explicitly false are removed, and a null flag is kept. Iterating over a
        // copy lets remove run on the live list safely.
        val mutableItems = brandedStickersData?.items as MutableList?
        if (mutableItems != null) {
            val iterator = mutableItems.toList().iterator()
            while (iterator.hasNext()) {
                val eachItem = iterator.next()
                if (eachItem.free != null && eachItem.free == false) {
                    mutableItems.remove(eachItem)
                }
            }
        }
        return brandedStickersData
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun saveImageOrGIFIntoFileForImageToShowOnKeyboard(
        context: Context,
        url: String?
    ): Boolean {
        // The fixed file name means each call overwrites the previous keyboard image. Only the
        // extension follows the URL, and the call blocks through Glide like the download above.
        url ?: return false
        val internalFilePathRoot = context.applicationContext.filesDir
        val saveDirectory = tryToCreateDirectory("$internalFilePathRoot/others_root")
        val otherInfoFileName = "image_for_showing_in_keyboard"
        val finalFileName = buildString {
            append(saveDirectory)
            append("/")
            append(otherInfoFileName + getFileExtensionWithDot(url))
        }
        return downloadAndSaveFileUsingGlide(context, url, finalFileName)
    }

}
