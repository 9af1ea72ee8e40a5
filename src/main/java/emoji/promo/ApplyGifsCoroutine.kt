/*
 * Gives an already fetched response to the page. It then passes the response's GIF list and the
 * separately held reference list to processGifCategoryAfterFetch with the flag false.
 */
package emoji.promo

import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import normeno.keyboard.model.EachApiGifItem
import normeno.keyboard.model.GifApiResponse

internal class ApplyGifsCoroutine(
    val page: StickerKeyboardPage,
    val response: GifApiResponse,
    val gifsRef: Ref.ObjectRef<List<EachApiGifItem>?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        page.setData(response)
        val gifs = response.gifs
        // The `!!` requires gifsRef.element to have been set before invocation.
        page.processGifCategoryAfterFetch(false, gifs, gifsRef.element!!)
    }
}
