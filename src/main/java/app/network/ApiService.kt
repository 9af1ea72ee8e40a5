/*
 * Declares the account endpoints that ApiClient.getAPIService turns into Retrofit calls. The first
 * two return a Call that the caller must enqueue or execute. deleteAccount suspends and returns
 * the raw Response. getDailyQuestion sends no Authorization header.
 */
package app.network

import normeno.keyboard.model.PurchasedApiItems
import normeno.keyboard.model.Question
import model.DeleteAccountResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The app's account API; token is "ID_TOKEN <Firebase ID token>". */
interface ApiService {
    /**
     * Form-encoded, so device_id travels as a form field in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("account/devices")
    fun registerDevice(@Header("Authorization") token: String, @Field("device_id") deviceId: String?): Call<ResponseBody>

    /**
     * Path values are bound by name, so the parameter order (page, then type) need not match their
     * order in the URL.
     */
    @GET("account/purchases/{type}/{page}")
    fun getPurchasedItems(@Header("Authorization") token: String, @Path("page") page: Int, @Path("type") type: String): Call<PurchasedApiItems>

    /**
     * Because it returns Response, an HTTP error status does not throw; the caller has to check
     * isSuccessful and the body.
     */
    @DELETE("account")
    suspend fun deleteAccount(@Header("Authorization") token: String): Response<DeleteAccountResponse>

    /** The day's quiz question for the keyboard's "more" panel. */
    @GET("quiz/daily")
    fun getDailyQuestion(): Call<Question>
}
