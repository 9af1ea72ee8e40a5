package network

import com.google.gson.JsonObject
import normeno.keyboard.model.StoreItemDetails
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/** The app's API. A signed-in call carries "ID_TOKEN <token>" in Authorization; null leaves it out. */
interface ApiService {
    /** The store's home: {"data":[sections]}. */
    @GET("store/content")
    fun getStoreContent(): Call<JsonObject>

    /** A "see all" list, named by the section's more value. */
    @GET("store/more/{more}")
    fun getStoreList(@Path("more") more: String): Call<JsonObject>

    @GET("store/items/{id}")
    fun getStoreItemDetails(@Header("Authorization") idToken: String?, @Path("id") id: String): Call<StoreItemDetails>
}
