package api

import normeno.keyboard.model.PellevexGifResponse
import normeno.keyboard.model.SingleAdsResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The Klipy (Pellevex) GIF and ad API: the keyboard's GIF search and the ad of the recent GIFs. */
interface PellevexApiService {
    @GET("api/v1/{key}/ads")
    suspend fun getPellevexAds(
        @Path("key") apiKey: String, @Query("customer_id") customerId: String,
        @Query("ad-min-width") adMinWidth: Int, @Query("ad-max-width") adMaxWidth: Int,
        @Query("ad-min-height") adMinHeight: Int, @Query("ad-max-height") adMaxHeight: Int
    ): SingleAdsResponse

    /** One page of the GIFs that the query finds (page 1 first). */
    @GET("api/v1/{key}/gifs/search")
    suspend fun searchPellevexGifItems(
        @Path("key") apiKey: String, @Query("q") query: String, @Query("customer_id") customerId: String,
        @Query("ad-min-width") adMinWidth: Int, @Query("ad-max-width") adMaxWidth: Int,
        @Query("ad-min-height") adMinHeight: Int, @Query("ad-max-height") adMaxHeight: Int,
        @Query("page") page: Int = 1
    ): PellevexGifResponse

    /** The same search with only the medium size of each GIF's file. */
    @GET("api/v1/{key}/gifs/search?format_filter=md")
    suspend fun searchPellevexMdSizeGifItems(
        @Path("key") apiKey: String, @Query("q") query: String, @Query("customer_id") customerId: String,
        @Query("ad-min-width") adMinWidth: Int, @Query("ad-max-width") adMaxWidth: Int,
        @Query("ad-min-height") adMinHeight: Int, @Query("ad-max-height") adMaxHeight: Int
    ): PellevexGifResponse
}

object KlipyApiProvider {
    /**
     * The base URL is a setting: the system property klipy.api.base points the client at another
     * server (the stand-in on this machine in tests and local runs).
     */
    fun pellevexApiService(): PellevexApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("klipy.api.base", "https://api.klipy.com").trimEnd('/') + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(PellevexApiService::class.java)
}
