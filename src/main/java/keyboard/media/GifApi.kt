package keyboard.media

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The GIF server's share report: after a GIF is sent, the server is told which GIF went out from
 * which category. The server is the app's API (network.ApiClient2): its address is the setting
 * store.api.base.
 */
object GifApi {
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("store.api.base", "https://storeapi.example").trimEnd('/') + "/"

    /** Posts the report; it blocks, so call it off the main thread. A network failure throws. */
    fun postGifShareData(gifId: String?, categoryId: String?) {
        if (gifId == null) return
        val body = FormBody.Builder()
            .add("gif_id", gifId)
            .add("category_id", categoryId ?: "")
            .build()
        OkHttpClient().newCall(Request.Builder().url(baseUrl + "gifs/share").post(body).build())
            .execute()
            .close()
    }
}
