/*
 * Works out the widest ad that fits on screen, requests one ad from the API service, and reports
 * the outcome through onResult. The report is posted to the given handler, so it runs on that
 * handler's thread rather than in the calling coroutine. Success posts a TaskRunnable carrying the
 * response; any exception posts a ShowErrorRunnable instead.
 */
package emoji.promo

import android.os.Handler
import android.util.DisplayMetrics
import api.KlipyApiProvider
import app.ui.TaskRunnable
import com.android.inputmethod.keyboard.emoji.StickerKeyboardPage
import com.android.inputmethod.latin.utils.ScreenUtils
import handlers.ShowErrorRunnable
import kotlinx.coroutines.CoroutineScope
import normeno.keyboard.R
import normeno.keyboard.model.SingleAdsResponse
import kotlin.math.roundToInt

internal class FetchAdsCoroutine(
    val page: StickerKeyboardPage,
    val handler: Handler,
    val onResult: DispatchFunction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val displayMetrics: DisplayMetrics = page.resources.displayMetrics
            // Dividing pixels by density converts to dp. For example, 1080 px at density 2.75
            // gives about 392.7.
            val screenWidth: Float =
                ScreenUtils.getCalculatedScreenWidthInPx(page.context) / displayMetrics.density
            val spacing: Float =
                page.resources.getDimensionPixelSize(R.dimen.pellevex_gif_space) * 2 / displayMetrics.density
            // widest ad that fits between the side spacings, in dp
            val maxWidth: Int = screenWidth.roundToInt() - spacing.roundToInt()
            val response: SingleAdsResponse = KlipyApiProvider.pellevexApiService().getPellevexAds(
                "YOUR_PELLEVEX_API_KEY",
                page.customerId,
                adMinWidth = 50, adMaxWidth = maxWidth, adMinHeight = 50, adMaxHeight = 250
            )
            handler.post(TaskRunnable(16, onResult, response))
        } catch (e: Exception) {
            e.printStackTrace()
            handler.post(ShowErrorRunnable(onResult, 10))
        }
    }
}
