package keyboard.media

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The GIF server's share report: after a GIF is sent, the server is told which GIF (its hash id)
 * went out from which category. The server's address is [baseUrl]; while it is empty (no GIF
 * server set) nothing is reported.
 */
object GifApi {
    @JvmStatic
    var baseUrl: String = ""

    /** Posts the report; it blocks, so call it off the main thread. A network failure throws. */
    fun postGifShareData(gifId: String?, categoryId: String?) {
        if (baseUrl.isEmpty() || gifId == null) return
        val body = FormBody.Builder()
            .add("gif_id", gifId)
            .add("category_id", categoryId ?: "")
            .build()
        OkHttpClient().newCall(Request.Builder().url(baseUrl + "gifs/share").post(body).build())
            .execute()
            .close()
    }
}
