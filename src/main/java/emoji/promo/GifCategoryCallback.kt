/*
 * Answers a GIF category load through three outcomes. Error and failure each launch a page job on
 * the main dispatcher. A successful load with categories runs GifResponseTask on a one-off
 * background thread, and a load with no categories does nothing.
 */
package emoji.promo

import callbacks.GifLoadCallback
import com.android.inputmethod.keyboard.emoji.StickerOrGifPalettesView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.GifApiResponse
import tasks.GifResponseTask
import java.util.concurrent.Executors

internal class GifCategoryCallback(
    val firstList: List<*>,
    val view: StickerOrGifPalettesView,
    val secondList: List<*>,
    val thirdList: List<*>
) : GifLoadCallback {
    override fun error(apiGenericError: ApiGenericError) {
        // The error job is run directly via invokeSuspend inside the launched coroutine, with null
        // as its third argument.
        CoroutineScope(Dispatchers.Main).launch { StickerOrGifErrorPageJob(firstList, view, null).invokeSuspend(Unit) }
    }

    override fun failed() {
        CoroutineScope(Dispatchers.Main).launch(block = StickerOrGifFailedPageJob(firstList, view))
    }

    override fun loaded(gifApiResponse: GifApiResponse) {
        val categories = gifApiResponse.categories
        // A null or empty category list leaves the view untouched, so no error page appears
        // either.
        if (categories != null && categories.isNotEmpty()) {
            val executor = Executors.newSingleThreadExecutor()
            executor.execute(
                GifResponseTask(gifApiResponse, firstList, view, secondList, thirdList, 8)
            )
            // shutdown lets the queued task finish and then lets the single thread end.
            executor.shutdown()
        }
    }
}
