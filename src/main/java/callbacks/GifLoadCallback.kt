package callbacks

import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.GifApiResponse

/** Told how a GIF request ended: its response, the server's error, or no answer at all. */
interface GifLoadCallback {
    fun loaded(gifApiResponse: GifApiResponse)
    fun error(apiGenericError: ApiGenericError)
    fun failed()
}
