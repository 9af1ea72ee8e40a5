/*
 * Posts the result of a purchased-items request into one shared MutableLiveData<Any?>. Observers
 * receive null on a transport failure, the PurchasedApiItems body on success, and an
 * ApiGenericError in every other case. The error is parsed from the error body when it holds a
 * JSON object and otherwise built with code 404.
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
import normeno.keyboard.model.PurchasedApiItems
import java.net.HttpURLConnection

class PurchasedItemsCallback:Callback<PurchasedApiItems>
{
    /**
     * The LiveData is typed Any? because it carries three kinds of value, and observers must check
     * the type of each value they receive.
     */
    private var liveData:MutableLiveData<Any?>? = null

    constructor(liveData: MutableLiveData<Any?>)
    {
        this.liveData = liveData
    }

    override fun onFailure(call: Call<PurchasedApiItems>, t: Throwable) {
        // Null stands for "no response at all", so it is kept apart from server-side errors.
        liveData?.postValue(null)
    }

    override fun onResponse(call: Call<PurchasedApiItems>, response: Response<PurchasedApiItems>) {
        if(response.isSuccessful){
            if(response.body() == null)
            {
                // A 2xx response with an empty body is reported as a 404 "message body nil" error.
                liveData?.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "message body nil"))
            }
            else
            {
                // postValue may be called from a background thread, and the value reaches
                // observers later on the main thread.
                liveData?.postValue(response.body())
            }
        }
        else {

            if(response.errorBody()!=null) {
                val jsonParser = JsonParser()

                try {
                    // Reading string() consumes the stream. Non-JSON or non-object content throws,
                    // which leads to the catch branch.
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
                // This branch is reached when the server sends no error body.
                liveData?.postValue(ApiGenericError(HttpURLConnection.HTTP_NOT_FOUND, null, "unknown"))
            }

        }


    }

}
