package emoji.promo

import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView
import kotlinx.coroutines.CoroutineScope

/**
 * The counterpart of StickerOrGifErrorPageJob for a request that never reached the server: while
 * the item list is empty, the error page says there is no internet.
 */
internal class StickerOrGifFailedPageJob(
    val items: List<*>,
    val view: StickerOrGifPalettesView
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (items.isEmpty()) {
            StickerOrGifPalettesView.`_access$showErrorPageData`(view, true)
        }
    }
}
