/*
 * Runs one GIF search with ad size bounds and emits that single response into the collector, so it
 * can serve as a flow builder block. Failures from the API call are not caught here and reach
 * whoever collects the flow.
 */
package emoji.promo

import api.KlipyApiProvider
import kotlinx.coroutines.flow.FlowCollector
import normeno.keyboard.model.PellevexGifResponse

internal class PellevexGifSearchCoroutine(
    val isMd: Boolean,
    val query: String,
    val customerId: String,
    val maxWidth: Int
) : suspend (FlowCollector<PellevexGifResponse>) -> Unit {

    /**
     * isMd picks searchPellevexMdSizeGifItems; both calls send the same ad bounds, 50 to maxWidth
     * wide and 50 to 100 tall.
     */
    override suspend fun invoke(collector: FlowCollector<PellevexGifResponse>) {
        val response: PellevexGifResponse
        if (!isMd) {
            response = KlipyApiProvider.pellevexApiService().searchPellevexGifItems(
                "YOUR_PELLEVEX_API_KEY",
                query, customerId = customerId,
                adMinWidth = 50, adMaxWidth = maxWidth, adMinHeight = 50, adMaxHeight = 100
            )
        } else {
            response = KlipyApiProvider.pellevexApiService().searchPellevexMdSizeGifItems(
                "YOUR_PELLEVEX_API_KEY",
                query, customerId = customerId,
                adMinWidth = 50, adMaxWidth = maxWidth, adMinHeight = 50, adMaxHeight = 100
            )
        }
        // Emission happens only after the chosen request returns.
        collector.emit(response)
    }
}
