/*
 * Maps a Retrofit response for store item details onto a StickerDetailsListener. A transport
 * failure calls failed(), and a 2xx response with a body calls loaded(). A missing body, an
 * unparsable error body or an absent error body calls error() with a 404 ApiGenericError. A
 * JSON-object error body is sent to error() as it was decoded.
 */
package app.ai

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import callbacks.StickerDetailsListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.StoreItemDetails
import java.net.HttpURLConnection

class StickerDetailsCallback:Callback<StoreItemDetails>
{
    /**
     * The listener may be null, and each notification below then becomes a no-op.
     */
    var listener: StickerDetailsListener? = null
    constructor(listener: StickerDetailsListener?) {
        this.listener = listener
    }
    override fun onFailure(call: Call<StoreItemDetails>, t: Throwable) {
        listener?.failed()
    }

    override fun onResponse(call: Call<StoreItemDetails>, response: Response<StoreItemDetails>) {
        if(response.isSuccessful){
            if(response.body() == null)
            {
                // A success status without a body still counts as an error for the listener.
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
                    // If the error body is not a JSON object, for example an HTML page, this
                    // throws and the catch reports "unknown".
                    val jsonElement: JsonElement = jsonParser.parse(response.errorBody()!!.string())
                    val responseJson = jsonElement.asJsonObject
                    // The parsed object is turned back into a string before Gson maps it onto
                    // ApiGenericError.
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
                listener?.error(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "unknown"))
            }
        }


    }

}
