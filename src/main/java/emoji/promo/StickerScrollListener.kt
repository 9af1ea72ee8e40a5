/*
 * Connects endless scrolling to the sticker page. The loading and last-page checks read the page's
 * own flags, and each trigger advances the page index and may ask the GIF manager for more items.
 */
package emoji.promo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import keyboard.media.EndlessScrollListener

internal class StickerScrollListener(
    val page: StickerKeyboardPage,
    layoutManager: RecyclerView.LayoutManager?
) : EndlessScrollListener(layoutManager as LinearLayoutManager) {
    override fun isLoading(): Boolean {
        return this.page.isLoading
    }

    override fun isLastPage(): Boolean {
        return this.page.endOfPage
    }

    override fun loadMoreItems() {
        val currentPage: StickerKeyboardPage = this.page
        // The index advances even when no further page will be requested.
        currentPage.pageIndex = currentPage.pageIndex + 1
        // "-1" marks that there is no further page to request
        if ("-1" != currentPage.nextCursor) {
            // These flags are set before the request so that isLoading() reports true and holds
            // back repeated triggers while it runs.
            currentPage.isLoading = true
            currentPage.isLoaded = false
            currentPage.pellevexGifManager.onLoadMoreItems()
        }
    }
}
