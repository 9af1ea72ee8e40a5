/*
 * Turns the outcome of a Retrofit GIF request into one call on a GifLoadCallback. A transport
 * failure calls failed(), and a 2xx response with a body calls loaded(). Every other case calls
 * error() with an ApiGenericError, read from the server's error body when it is a JSON object and
 * otherwise built with code 404.
 */
package app.ai

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import callbacks.GifLoadCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.GifApiResponse
import java.net.HttpURLConnection

class GifItemsCallback:Callback<GifApiResponse>
{
    /**
     * Every call below goes through ?. on this field, so a null listener drops the result without
     * raising anything.
     */
    var listener: GifLoadCallback? = null
    constructor(listener: GifLoadCallback?) {
        this.listener = listener
    }
    override fun onFailure(call: Call<GifApiResponse>, t: Throwable) {
        listener?.failed()
    }

    override fun onResponse(call: Call<GifApiResponse>, response: Response<GifApiResponse>) {
        if(response.isSuccessful){
            // A 2xx response with no body, such as a 204, is reported as an error rather than
            // passed to loaded().
            if(response.body() == null)
            {
                listener?.error(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "message body nil"))
            }
            else
            {
                listener?.loaded(response.body()!!)
            }
        }
        else {
            if(response.errorBody()!=null) {
                val jsonParser = JsonParser()

                try {
                    // string() consumes the error body. A plain-text body such as "Bad Gateway"
                    // makes parse or asJsonObject throw, and the catch below then sends "unknown".
                    val jsonElement: JsonElement = jsonParser.parse(response.errorBody()!!.string())
                    val responseJson = jsonElement.asJsonObject
                    val errorResponse = Gson().fromJson(
                        responseJson.toString(),
                        ApiGenericError::class.java
                    )
                    listener?.error(errorResponse)
                } catch (e: Exception) {
                    listener?.error(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "unknown"))
                }
            }
            else
            {
                // With no error body there is nothing to parse, so the same 404 "unknown" fallback
                // is sent.
                listener?.error(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "unknown"))
            }
        }


    }

}
