/*
 * Sends fully fetched GIF category data to the view in one call. Each reference is passed twice,
 * and the flag is true.
 */
package emoji.promo

import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView
import kotlinx.coroutines.CoroutineScope
import normeno.keyboard.model.EachApiGifItem
import normeno.keyboard.model.EachGifCategory
import kotlin.jvm.internal.Ref

internal class ProcessGifCategoriesCoroutine(
    val view: StickerOrGifPalettesView,
    val firstRef: Ref.ObjectRef<List<EachGifCategory>?>,
    val secondRef: Ref.ObjectRef<List<EachApiGifItem>?>,
    val list: List<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // firstRef.element, secondRef.element and list must all be non-null, or the `!!` throws
        // before the view is touched.
        view.processGifCategoryAfterFetch(
            true,
            firstRef.element!!,
            firstRef.element!!,
            secondRef.element!!,
            secondRef.element!!,
            list!!
        )
    }
}
