package repository

import api.KlipyApiProvider
import model.MediaContent
import model.MediaItem
import model.MediaResponse
import model.MediaType

/**
 * The GIF grid's pages of a category from the Klipy (Pellevex) GIF search: each call for the same
 * category gives its next page; a page after the last is empty.
 */
class KlipyRepository(private val customerId: String) {
    private val nextPages = HashMap<String, Int>()

    suspend fun getMediaData(mediaType: MediaType, categoryName: String): Result<MediaResponse> = runCatching {
        val page = nextPages[categoryName] ?: 1
        if (page < 0) return@runCatching MediaResponse.EMPTY
        val data = KlipyApiProvider.pellevexApiService().searchPellevexGifItems(
            "YOUR_PELLEVEX_API_KEY", categoryName, customerId = customerId,
            adMinWidth = 50, adMaxWidth = 320, adMinHeight = 50, adMaxHeight = 100
        ).responseData
        nextPages[categoryName] = if (data.hasNext) page + 1 else -1
        val items = data.gifItems.mapNotNull { gif ->
            val file = gif.gifFile?.md?.gif ?: gif.gifFile?.sm?.gif ?: return@mapNotNull null
            val content = MediaContent(file.url, file.width, file.height)
            MediaItem(gif.slug ?: gif.id.toString(), null, gif.id, gif.blurPreview, content, content,
                if (gif.type == "ad") MediaType.AD else mediaType, category = categoryName)
        }
        MediaResponse(items, itemMinWidth = 50, adMaxResizePercentage = 0)
    }
}
