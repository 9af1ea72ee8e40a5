// Stands in for the app's client of the Klipy (Pellevex) GIF and ad API, a service that can't be
// had here: an ad never fills (getPellevexAds ends in a no-fill error) and a search finds nothing
// (an empty last page).
package api

import normeno.keyboard.model.PellevexGifData
import normeno.keyboard.model.PellevexGifResponse
import normeno.keyboard.model.SingleAdsResponse
import java.io.IOException

interface PellevexApiService {
    suspend fun getPellevexAds(
        apiKey: String, customerId: String,
        adMinWidth: Int, adMaxWidth: Int, adMinHeight: Int, adMaxHeight: Int
    ): SingleAdsResponse

    suspend fun searchPellevexGifItems(
        apiKey: String, query: String, customerId: String,
        adMinWidth: Int, adMaxWidth: Int, adMinHeight: Int, adMaxHeight: Int
    ): PellevexGifResponse

    suspend fun searchPellevexMdSizeGifItems(
        apiKey: String, query: String, customerId: String,
        adMinWidth: Int, adMaxWidth: Int, adMinHeight: Int, adMaxHeight: Int
    ): PellevexGifResponse
}

object KlipyApiProvider {
    private val service = object : PellevexApiService {
        override suspend fun getPellevexAds(
            apiKey: String, customerId: String,
            adMinWidth: Int, adMaxWidth: Int, adMinHeight: Int, adMaxHeight: Int
        ): SingleAdsResponse = throw IOException("No fill.")

        override suspend fun searchPellevexGifItems(
            apiKey: String, query: String, customerId: String,
            adMinWidth: Int, adMaxWidth: Int, adMinHeight: Int, adMaxHeight: Int
        ) = PellevexGifResponse(PellevexGifData(1, emptyList(), false, 0))

        override suspend fun searchPellevexMdSizeGifItems(
            apiKey: String, query: String, customerId: String,
            adMinWidth: Int, adMaxWidth: Int, adMinHeight: Int, adMaxHeight: Int
        ) = PellevexGifResponse(PellevexGifData(1, emptyList(), false, 0))
    }

    fun pellevexApiService(): PellevexApiService = service
}
