package emoji.promo

import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import normeno.keyboard.NormenoApp
import normeno.keyboard.model.StoreItemDetails

/**
 * Runs once the sticker palette has reloaded its pages after a store pack from the page's strip
 * (TaskRunnable 15) was downloaded: the pack is no longer downloading, and the page says so.
 */
class StickerReloadCallback(
    private val app: NormenoApp,
    private val item: StoreItemDetails,
    private val page: StickerKeyboardPage,
) : Runnable {
    override fun run() {
        item.id?.let { app.postDownloadableMutableLiveData(it) }
        page.updateUIOnStickerDownloadProgressChange()
    }
}
