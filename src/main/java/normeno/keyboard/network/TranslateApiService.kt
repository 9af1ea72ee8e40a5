package normeno.keyboard.network

import app.ui.translateBaseUrl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** The online translation endpoint (under translateBaseUrl). The source language is detected. */
interface TranslateApiService {
    @GET("single")
    suspend fun getTranslate(
        @Query("client") client: String = "gtx",
        @Query("sl") sourceLanguage: String = "auto",
        @Query("tl") targetLanguage: String,
        @Query("dt") dataType: String = "t",
        @Query("q") query: String
    ): TranslateModels?
}

private var service: Pair<String, TranslateApiService>? = null

/** The service at the current translateBaseUrl (made again when that setting changes). */
@Synchronized
fun translateApiService(): TranslateApiService {
    val baseUrl = translateBaseUrl
    service?.let { (url, api) -> if (url == baseUrl) return api }
    return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build()
        .create(TranslateApiService::class.java).also { service = baseUrl to it }
}
