package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import java.util.concurrent.Executors
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.StoreItemDetails
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loads store items from the store server at [baseUrl]; while it is empty (no store server set)
 * every load answers null, as an unreachable server does.
 */
class StoreViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The details of the store item [id]: a StoreItemDetails, an ApiGenericError when the server
     * refused, or null when it could not be reached. A token goes along as "ID_TOKEN <token>".
     */
    fun fetchStoreItemsDetails(idToken: String?, id: String): LiveData<Any?> {
        val result = MutableLiveData<Any?>()
        Executors.newSingleThreadExecutor().execute { result.postValue(load(idToken, id)) }
        return result
    }

    private fun load(idToken: String?, id: String): Any? {
        if (baseUrl.isEmpty()) return null
        val request = Request.Builder().url(baseUrl + "store/items/" + id)
        if (idToken != null) request.header("Authorization", "ID_TOKEN $idToken")
        return try {
            OkHttpClient().newCall(request.build()).execute().use { response ->
                val body = response.body?.string()
                if (response.isSuccessful) Gson().fromJson(body, StoreItemDetails::class.java)
                else Gson().fromJson(body, ApiGenericError::class.java) ?: ApiGenericError(response.code, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        @JvmStatic
        var baseUrl: String = ""
    }
}
