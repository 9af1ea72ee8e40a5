package app.ads

import callbacks.ApiCallback
import com.google.gson.Gson
import normeno.keyboard.model.ApiGenericError
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Hands the device registration's answer on: success, the error the server gave, or fail with no answer. */
class RegisterDeviceCallback(private val callback: ApiCallback?) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            callback?.success()
        } else {
            // An error body that is not the API's error object is handed on as null.
            val error = try {
                Gson().fromJson(response.errorBody()?.string(), ApiGenericError::class.java)
            } catch (e: Exception) {
                null
            }
            callback?.error(error)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callback?.fail()
    }
}
