/*
 * Shows the page's no-data state with code 2 when the shared GIF list is null or empty.
 */
package emoji.promo

import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class ShowEmptyGifTwoCoroutine(
    val page: StickerKeyboardPage,
    val gifsRef: Ref.ObjectRef<List<*>?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val gifs = gifsRef.element
        // A non-empty list leaves the page unchanged.
        if (gifs == null || gifs.isEmpty()) {
            page.showNoStickerPageData(2, null, null)
        }
    }
}
