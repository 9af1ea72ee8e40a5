/*
 * Loads media items of one fixed type from the repository in coroutines on the caller's scope, and
 * passes each result to one of two callbacks. fetchInitialData resets paging and stores the
 * category, and fetchMoreData reuses that category for later pages, so the two share categoryName
 * and canLoadMore. Both methods copy the response's sizing values into the global ItemSettings
 * before calling back. An empty later page turns off canLoadMore until the next fetchInitialData.
 */
package pellevex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.MediaItem
import model.MediaResponse
import model.MediaType
import repository.KlipyRepository
import settings.ItemSettings

internal class MediaPager(private val mediaType: MediaType,
                          private val pellevexRepository: KlipyRepository,
                          private val coroutineScope: CoroutineScope,
                          private val onInitialDataFetched: (List<MediaItem>) -> Unit,
                          private val onMoreDataFetched: (List<MediaItem>) -> Unit) {
    companion object MediaPagerCompanion {

    }

    private var categoryName: String = ""
    var canLoadMore: Boolean = true


    /**
     * A null category skips the repository and uses MediaResponse.EMPTY. A failed fetch also
     * becomes EMPTY through getOrNull, so the callback is always called with a list.
     */
    fun fetchInitialData(categoryName: String?) {
        coroutineScope.launch {
            // The reset runs when the coroutine starts, not when fetchInitialData is called.
            canLoadMore = true
            this@MediaPager.categoryName = categoryName ?: ""
            val fetchResult = categoryName?.let {
                pellevexRepository.getMediaData(mediaType, it).getOrNull()
            } ?: MediaResponse.EMPTY
            ItemSettings.itemMinWidth = fetchResult.itemMinWidth
            ItemSettings.adMaxResizePercentage = fetchResult.adMaxResizePercentage

            onInitialDataFetched(fetchResult.mediaItems)
        }
    }


    fun fetchMoreData() {
        // The flag is read at call time, so repeated calls before an empty page arrives can start
        // several fetches at once.
        if (canLoadMore) {
            coroutineScope.launch {
                val pageCategory = categoryName
                val fetchMoreData = pellevexRepository.getMediaData(mediaType, categoryName = pageCategory).getOrNull() ?: MediaResponse.EMPTY
                // A category chosen meanwhile has its own first page and paging: this late page is dropped.
                if (pageCategory != categoryName) return@launch
                // A failed fetch also arrives here as an empty page. Empty results leave
                // ItemSettings unchanged, but the callback still runs, which lets the listener
                // clear its loading state.
                if (fetchMoreData.mediaItems.isEmpty()) {
                    canLoadMore = false
                } else {
                    ItemSettings.itemMinWidth = fetchMoreData.itemMinWidth
                    ItemSettings.adMaxResizePercentage = fetchMoreData.adMaxResizePercentage
                }
                onMoreDataFetched(fetchMoreData.mediaItems)
            }
        }
    }
}
