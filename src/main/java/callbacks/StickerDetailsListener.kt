package callbacks

import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.StoreItemDetails

/** Told how a store item's details request ended: the details, the server's error, or no answer at all. */
interface StickerDetailsListener {
    fun loaded(storeItemDetails: StoreItemDetails)
    fun error(apiGenericError: ApiGenericError)
    fun failed()
}
