/*
 * Refreshes the sticker page's download UI both on each progress tick and on completion. The
 * progress value and id are ignored.
 */
package emoji.promo

import listeners.DownloadProgressListener
import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage

internal class StickerDownloadListener(val page: StickerKeyboardPage) :
    DownloadProgressListener {
    override fun onProgressChanged(progress: Int, id: String) {
        this.page.updateUIOnStickerDownloadProgressChange()
    }

    override fun onComplete(id: String) {
        this.page.updateUIOnStickerDownloadProgressChange()
    }
}
