/*
 * Wraps a GIF list that is held in a shared reference into a fresh response, then hands that list
 * to the page as both of its list arguments.
 */
package emoji.promo

import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import normeno.keyboard.model.EachApiGifItem
import normeno.keyboard.model.GifApiResponse

internal class ApplyGifResponseCoroutine(
    val page: StickerKeyboardPage,
    val gifsRef: Ref.ObjectRef<List<EachApiGifItem>?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // gifsRef.element must be non-null before this runs, or the `!!` on the next line throws.
        val response = GifApiResponse(gifsRef.element, null)
        page.setData(response)
        page.processGifCategoryAfterFetch(true, gifsRef.element!!, gifsRef.element!!)
    }
}
