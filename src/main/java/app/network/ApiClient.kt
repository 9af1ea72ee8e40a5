package app.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    // The base URL is a setting: the system property app.api.base points the client at another
    // server (a stand-in on this machine in tests and local runs).
    @JvmStatic
    fun getAPIService(): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("app.api.base", "https://api.normeno.example").trimEnd('/') + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
