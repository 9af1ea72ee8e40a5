package app.ui

import androidx.lifecycle.Observer
import java.net.HttpURLConnection
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.EachStoreItemInGrid

/**
 * The callback form of StoreObserver, for a page of StoreViewModel.getPurchasedItems: success
 * with the page number and its items, error with the API's error (unauthorized for a 401), and
 * noInternet when no answer came. These LiveData post no loading state, so loading is not called.
 */
@Suppress("UNCHECKED_CAST")
fun StoreObserver(
    success: (Pair<Int, List<EachStoreItemInGrid>>?) -> Unit,
    error: (ApiGenericError) -> Unit,
    loading: () -> Unit,
    unauthorized: () -> Unit,
    noInternet: () -> Unit,
): Observer<Any?> = Observer { value ->
    when (value) {
        null -> noInternet()
        is ApiGenericError -> if (value.status == HttpURLConnection.HTTP_UNAUTHORIZED) unauthorized() else error(value)
        else -> success(value as Pair<Int, List<EachStoreItemInGrid>>)
    }
}
