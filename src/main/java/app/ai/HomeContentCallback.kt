/*
 * Sends the home content result to a StoreViewModel. A transport failure posts null to
 * posLiveData, and failed responses post an ApiGenericError. A successful body goes to
 * insertAndPostHomeContentData, which does the posting itself. Each branch first checks
 * isDestroyed, so nothing is delivered to a view model that has been torn down.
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

class HomeContentCallback:Callback<JsonObject>
{
    /**
     * The field is declared nullable, but the constructor only accepts a non-null model and every
     * use below dereferences it with !!.
     */
    var viewModel: StoreViewModel? = null
    constructor(viewModel: StoreViewModel) {
        this.viewModel = viewModel
    }
    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        if(!viewModel!!.isDestroyed)
        {
            // Null marks a transport failure, which lets observers tell it apart from an
            // ApiGenericError.
            viewModel!!.posLiveData.postValue(null)
        }
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if(response.isSuccessful){
            if(response.body() == null)
            {
                if(!viewModel!!.isDestroyed)
                    viewModel!!.posLiveData.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "message body nil"))
            }
            else
            {
                if(!viewModel!!.isDestroyed)
                    // Unlike the other branches, this one does not post here and leaves storing
                    // and posting to the view model.
                    viewModel?.insertAndPostHomeContentData(response.body()!!)
            }
        }
        else {

            // The destroyed check comes before the error body is read, so a destroyed model never
            // causes the body to be parsed.
            if (!viewModel!!.isDestroyed) {
                if (response.errorBody() != null) {
                    val jsonParser = JsonParser()

                    try {
                        // A body that is not a JSON object throws here and falls through to the
                        // 404 "unknown" error.
                        val jsonElement: JsonElement = jsonParser.parse(response.errorBody()!!.string())
                        val responseJson = jsonElement.asJsonObject
                        val errorResponse = Gson().fromJson(
                            responseJson.toString(),
                            ApiGenericError::class.java
                        )
                        viewModel!!.posLiveData.postValue(errorResponse)
                    } catch (e: Exception) {
                        viewModel!!.posLiveData.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "unknown"))
                    }
                } else {
                    viewModel!!.posLiveData.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "unknown"))
                }
            }
        }


    }

}
