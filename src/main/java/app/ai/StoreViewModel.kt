package app.ai

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.network.ApiClient
import app.ui.TaskRunnable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import network.ApiClient2
import normeno.keyboard.model.PurchasedApiItems
import normeno.keyboard.model.StoreGridItem
import normeno.keyboard.model.StoreGridItemList
import unnamed.AppEventRunnable
import java.util.concurrent.Executors

/**
 * The store's data. The store grid comes from the cached store JSON when there is one, else from
 * the server; details and purchased items are fetched per call. Each LiveData carries the result,
 * null for a transport failure, or an ApiGenericError.
 */
class StoreViewModel(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication()

    /** True once the view model is cleared; callbacks then post nothing. */
    var isDestroyed = false

    /** Set when the grid came from the cache. */
    var hasCachedContent = false

    /** The store grid read from the cache. */
    val storeItems = MutableLiveData<Any?>()

    /** The store grid or list from the server, or its failure. */
    val posLiveData = MutableLiveData<Any?>()

    private val fetchRequested = Ref.BooleanRef()
    private val executor = Executors.newSingleThreadExecutor()

    /** Shows the cached grid, or fetches the store's home when nothing is cached. */
    fun loadStoreContent() {
        executor.execute(TaskRunnable(20, this, fetchRequested))
    }

    fun fetchStoreContent() {
        ApiClient2.getAPIService().getStoreContent().enqueue(HomeContentCallback(this))
    }

    /** A "see all" list, named by a section's more value. */
    fun fetchStoreList(more: String) {
        ApiClient2.getAPIService().getStoreList(more).enqueue(StoreListCallback(this))
    }

    fun retryAPIStoreData() {
        fetchStoreContent()
    }

    /** Caches the server's store JSON, then posts its grid. */
    fun insertAndPostHomeContentData(body: JsonObject) {
        executor.execute(AppEventRunnable(this, System.currentTimeMillis(), body))
        if (!isDestroyed) posLiveData.postValue(parseStoreContent(body))
    }

    fun convertStoreJsonObjectToCustomObjectList(body: JsonObject): StoreGridItemList = parseStoreContent(body)

    fun fetchStoreItemsDetails(idToken: String?, id: String): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        ApiClient2.getAPIService().getStoreItemDetails(idToken?.let { "ID_TOKEN $it" }, id)
            .enqueue(StoreItemDetailsCallback(liveData))
        return liveData
    }

    /**
     * One page (from 1) of the signed-in user's purchased items of a type ("all" for every type),
     * from the account API: a Pair of the page number and its items, an ApiGenericError, or null
     * when no answer came. The flag is the caller's and not part of the request.
     */
    fun getPurchasedItems(idToken: String, page: Int, type: String, fromSettings: Boolean): LiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        ApiClient.getAPIService().getPurchasedItems("ID_TOKEN $idToken", page, type)
            .enqueue(PurchasedItemsCallback(liveData))
        return liveData.map { if (it is PurchasedApiItems) page to it.purchasedItemsList.orEmpty() else it }
    }

    override fun onCleared() {
        isDestroyed = true
        executor.shutdown()
    }

    companion object {
        /** The store JSON's "data" array as the grid's sections. */
        @JvmStatic
        fun parseStoreContent(json: JsonObject): StoreGridItemList {
            val data = json.get("data")
            val type = object : TypeToken<List<StoreGridItem>>() {}.type
            return StoreGridItemList(if (data == null || data.isJsonNull) null else Gson().fromJson<List<StoreGridItem>>(data, type))
        }
    }
}
