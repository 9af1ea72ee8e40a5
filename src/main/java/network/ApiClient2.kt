package network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient2 {
    /**
     * The base URL is a setting: the system property store.api.base points the client at another
     * server (a stand-in on this machine in tests and local runs).
     */
    @JvmStatic
    fun getAPIService(): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("store.api.base", "https://storeapi.example").trimEnd('/') + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
