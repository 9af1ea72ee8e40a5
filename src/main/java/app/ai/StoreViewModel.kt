package app.ai

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.network.ApiClient
import normeno.keyboard.model.PurchasedApiItems

/** The store's data from the app's API (the store's members join here). */
class StoreViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * One page of the signed-in user's purchased items of a type ("all" for every type): a Pair of
     * the page number and its items, an ApiGenericError, or null when no answer came. The flag
     * is the caller's and not part of the request.
     */
    fun getPurchasedItems(token: String, page: Int, type: String, flag: Boolean): LiveData<Any?> {
        val result = MutableLiveData<Any?>()
        ApiClient.getAPIService().getPurchasedItems("ID_TOKEN $token", page, type).enqueue(PurchasedItemsCallback(result))
        return result.map { if (it is PurchasedApiItems) page to it.purchasedItemsList.orEmpty() else it }
    }
}
