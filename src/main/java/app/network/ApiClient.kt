package app.network

import normeno.keyboard.model.AIActionRequest
import normeno.keyboard.model.AIActionResponse
import normeno.keyboard.model.AIActionResult
import normeno.keyboard.model.AIBalanceResponse
import normeno.keyboard.model.AIImageProcessRequest
import normeno.keyboard.model.AIImageProcessResult
import normeno.keyboard.model.AITiersResponse
import normeno.keyboard.model.SpinResult
import normeno.keyboard.model.SpinStatusResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** The AI backend's endpoints; calls that need a user carry "ID_TOKEN <firebase token>". */
interface AIApiService {
    @GET("ai/actions")
    suspend fun getAIActions(): AIActionResponse

    @GET("ai/balance")
    suspend fun getAIBalance(@Header("Authorization") auth: String): AIBalanceResponse

    @GET("ai/spin-status")
    suspend fun getSpinStatus(@Header("Authorization") auth: String): SpinStatusResponse

    @GET("ai/tiers")
    suspend fun getTiers(): AITiersResponse

    @POST("ai/process")
    suspend fun processAIAction(@Header("Authorization") auth: String, @Body body: AIActionRequest): AIActionResult

    @POST("ai/process-image")
    suspend fun processAIImage(@Header("Authorization") auth: String, @Body body: AIImageProcessRequest): AIImageProcessResult

    @POST("ai/spin")
    suspend fun spin(@Header("Authorization") auth: String): SpinResult
}

object ApiClient {
    // The base URL is a setting: the system property app.api.base points the client at another
    // server (a stand-in on this machine in tests and local runs).
    @JvmStatic
    fun getAPIService(): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("app.api.base", "https://api.normeno.example").trimEnd('/') + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    private var aiApiService: Pair<String, AIApiService>? = null

    /**
     * The AI API client. The base URL is a setting: the system property ai.api.base points it
     * at another server (the stand-in server in tests and runs); a changed setting gets a new
     * client.
     */
    @JvmStatic
    @Synchronized
    fun getAIApiService(): AIApiService {
        val baseUrl = System.getProperty("ai.api.base", "https://aiapi.example").trimEnd('/') + "/"
        aiApiService?.let { (url, service) -> if (url == baseUrl) return service }
        val service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AIApiService::class.java)
        aiApiService = baseUrl to service
        return service
    }
}
