// Moved verbatim out of keyboard/media/StickerMediaUtils.kt (object StickerMediaUtils), where it
// stood between postGifShareData and sendAIImage. It is the older form of sendPellevexGif: it reads
// PellevexItem.imagePath, a field PellevexItem doesn't have, and nothing calls it. It goes back
// into the object once PellevexItem has the GIF's path.
package keyboard.media

import com.android.inputmethod.latin.LatinIme
import callbacks.ContentCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import normeno.keyboard.model.GifDimension
import pellevex.PellevexItem
import unnamed.ProgressListener

    fun sendGif(
        context: LatinIme,
        data: PellevexItem,
        dimension: GifDimension?,
        callback: ContentCallback?,
        progressListener: ProgressListener,
        isFromClipboard: Boolean
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val dataInternalPath = data.imagePath ?: return@launch
            val gifFile = getDownloadedFileUsingOkHttp(context, dataInternalPath) ?: return@launch
            // isFromClipboard fills the shouldCheckMimeInString slot. A missing imagePath or a
            // failed download sends nothing and never touches the callback.
            doCommitContent(
                context, "GIF", "image/gif", gifFile.absolutePath, gifFile.absolutePath,
                context, data, callback, isFromClipboard
            )
        }
    }
