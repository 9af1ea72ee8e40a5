package network

import normeno.keyboard.model.GifApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/** The app's API. A signed-in call carries "ID_TOKEN <token>" in Authorization; null leaves it out. */
interface ApiService {
    /** The GIFs of a category; "0": the categories and the GIFs of the first one. */
    @GET("gifs/items/{category}")
    fun getGifItems(@Path("category") category: String): Call<GifApiResponse>
}
