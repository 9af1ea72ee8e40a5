/*
 * Delivers the store list response to a StoreViewModel through posLiveData. A transport failure
 * posts null. A successful body is converted by convertStoreJsonObjectToCustomObjectList and the
 * converted list is posted. Failed responses post an ApiGenericError, taken from the error body
 * when it holds a JSON object and otherwise built with code 404. Every branch checks isDestroyed
 * first and skips posting for a torn-down view model.
 */
package app.ai

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import normeno.keyboard.model.ApiGenericError
import java.net.HttpURLConnection

class StoreListCallback:Callback<JsonObject>
{
    /**
     * The field is nullable but is always set by the constructor, and every access below uses !!.
     */
    var viewModel: StoreViewModel? = null
    constructor(viewModel: StoreViewModel) {
        this.viewModel = viewModel
    }
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        if(!viewModel!!.isDestroyed)
        {
            // Null tells observers that no response arrived, which is different from an
            // ApiGenericError from the server.
            viewModel!!.posLiveData.postValue(null)
        }
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if(response.isSuccessful){
            if(response.body() == null)
            {
                if(!viewModel!!.isDestroyed)
                    // A 2xx response without a body is still posted as an error, with code 404.
                    viewModel!!.posLiveData.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "message body nil"))
            }
            else
            {
                if(!viewModel!!.isDestroyed)
                    // The conversion runs on the callback thread before the post. An exception
                    // thrown there is not caught in this method.
                    viewModel!!.posLiveData.postValue(viewModel!!.convertStoreJsonObjectToCustomObjectList(response.body()!!))
            }
        }
        else {
            // The check comes before the error body is read, so no parsing happens for a destroyed
            // model.
            if(!viewModel!!.isDestroyed)
            {

                if(response.errorBody()!=null) {
                    val jsonParser = JsonParser()

                    try {
                        val jsonElement: JsonElement =
                            jsonParser.parse(response.errorBody()!!.string())
                        val responseJson = jsonElement.asJsonObject
                        val errorResponse = Gson().fromJson(
                            responseJson.toString(),
                            ApiGenericError::class.java
                        )
                        viewModel!!.posLiveData.postValue(errorResponse)
                    } catch (e: Exception) {
                        viewModel!!.posLiveData.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "unknown"))
                    }
                }
                else
                {
                    // With no error body, the same generic error is posted.
                    viewModel!!.posLiveData.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "unknown"))
                }
            }
        }


    }

}
