/*
 * Routes the outcome of a sticker details request to the page, but only while the page is still
 * attached. Error shows the no-data state with code 1, failure shows it with code 2, and success
 * fills the branded sticker list.
 */
package emoji.promo

import callbacks.StickerDetailsListener
import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.StoreItemDetails

internal class StoreItemCallback(
    val page: StickerKeyboardPage,
    val firstObject: String?, val list: List<*>,
) : StickerDetailsListener {
    override fun error(apiGenericError: ApiGenericError) {
        if (!this.page.isDetached) {
            this.page.showNoStickerPageData(1, this.firstObject, this.list)
        }
    }

    override fun failed() {
        if (!this.page.isDetached) {
            this.page.showNoStickerPageData(2, this.firstObject, this.list)
        }
    }

    override fun loaded(storeItemDetails: StoreItemDetails) {
        if (!this.page.isDetached) {
            // The list given at construction is passed along with the loaded details.
            this.page.setDataInRvBrandedStickers(storeItemDetails, this.list)
        }
    }
}
