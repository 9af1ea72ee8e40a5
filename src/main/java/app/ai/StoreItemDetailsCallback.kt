/*
 * Posts the result of a store item details request into one MutableLiveData<Any?>. Null means a
 * transport failure, a StoreItemDetails object means success, and an ApiGenericError covers every
 * other outcome. The error is decoded from the error body when it is a JSON object and otherwise
 * built with code 404.
 */
package app.ai

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.StoreItemDetails
import java.net.HttpURLConnection

class StoreItemDetailsCallback:Callback<StoreItemDetails>
{
    /**
     * Observers of this LiveData must check whether each value is null, a StoreItemDetails or an
     * ApiGenericError.
     */
    private var liveData:MutableLiveData<Any?>? = null

    constructor(liveData: MutableLiveData<Any?>)
    {
        this.liveData = liveData
    }

    override fun onFailure(call: Call<StoreItemDetails>, t: Throwable) {
        // Null is posted when no HTTP response was received at all, for example when there is no
        // network.
        liveData?.postValue(null)
    }

    override fun onResponse(call: Call<StoreItemDetails>, response: Response<StoreItemDetails>) {
        if(response.isSuccessful){
            if(response.body() == null)
            {
                // A success status without a body is turned into a 404 "message body nil" error.
                liveData?.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "message body nil"))
            }
            else
            {
                liveData?.postValue(response.body())
            }
        }
        else {

            if(response.errorBody()!=null) {
                val jsonParser = JsonParser()

                try {
                    // string() reads and consumes the body, and malformed or non-object JSON
                    // throws into the catch below.
                    val jsonElement: JsonElement =
                        jsonParser.parse(response.errorBody()!!.string())
                    val responseJson = jsonElement.asJsonObject
                    val errorResponse = Gson().fromJson(
                        responseJson.toString(),
                        ApiGenericError::class.java
                    )

                    liveData?.postValue(errorResponse)
                } catch (e: Exception) {
                    liveData?.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "unknown"))
                }
            }
            else
            {
                // No error body means there is no server message to pass on, so the generic
                // "unknown" error is posted.
                liveData?.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "unknown"))
            }

        }


    }

}
