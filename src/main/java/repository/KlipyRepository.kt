package repository

import api.KlipyApiProvider
import emoji.promo.PellevexGifSearchCoroutine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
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

    /** Whether the category has a page after those given. */
    fun hasMore(categoryName: String): Boolean = (nextPages[categoryName] ?: 1) > 0

    suspend fun getMediaData(mediaType: MediaType, categoryName: String): Result<MediaResponse> = runCatching {
        val page = nextPages[categoryName] ?: 1
        if (page < 0) return@runCatching MediaResponse.EMPTY
        // The first page is the palette's search call (PellevexGifSearchCoroutine), later ones name their page.
        val data = (if (page == 1) flow(PellevexGifSearchCoroutine(false, categoryName, customerId, 320)).first()
        else KlipyApiProvider.pellevexApiService().searchPellevexGifItems(
            "YOUR_PELLEVEX_API_KEY", categoryName, customerId = customerId,
            adMinWidth = 50, adMaxWidth = 320, adMinHeight = 50, adMaxHeight = 100, page = page
        )).responseData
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
