/*
 * Keeps the media screen's state in a StateFlow and changes it through copy-and-update. Category
 * loads and load-more requests set isLoading first. The pager callbacks clear it when results
 * arrive: a first page replaces the item list, and a later page is appended. Recent GIF keyboard
 * data can also be turned into items locally, with no fetch. Coroutines run on the default
 * dispatcher under a SupervisorJob, so a failing child does not cancel its siblings.
 */
package pellevex

import java.util.UUID
import keyboard.media.StickerMediaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import measurement.ScreenMeasurementsProvider
import measurement.ScreenMeasurementsProviderImpl
import measurement.ScreenSize
import model.MediaContent
import model.MediaItem
import model.MediaType
import repository.KlipyRepository
import normeno.keyboard.model.GifCategoryKeyboardData
import normeno.keyboard.model.SingleAdsResponse

class PellevexMediaViewModel(pellevexRepository: KlipyRepository, private val screenMeasurementsProvider: ScreenMeasurementsProvider) {

    private val uiStateFlow = MutableStateFlow(value = PellevexMediaUiModel())
    val viewState = uiStateFlow.asStateFlow()

    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The pager is fixed to GIF, so every category fetched here is asked for as GIFs.
     */
    private val mediaPager = MediaPager(MediaType.GIF, pellevexRepository, coroutineScope,
        onInitialDataFetched = { items ->
            uiStateFlow.update {
                it.copy(mediaItems = items, isLoading = false)
            }
        },
        onMoreDataFetched = { items ->
            uiStateFlow.update {
                // The items are appended to a fresh copy, so the list held by the previous state
                // stays unchanged. For example, 20 shown items plus a 10-item page gives 30.
                it.copy(mediaItems = ArrayList(it.mediaItems).apply { addAll(items) }, isLoading = false)
            }
        })


    private fun showLoading() {
        uiStateFlow.update { it.copy(isLoading = true) }
    }

    /**
     * Null recent data gives an empty list. The ad replaces the item at index 2 only when there
     * are at least three recent items, and each call gives the ad a new random "ad-" id. The ad's
     * itemMinWidth comes from the replaced item's weight, or 1 when that weight is missing.
     */
    fun convertRecentGifItemsToPellevexItem(recentItems: GifCategoryKeyboardData?, adItemData: SingleAdsResponse?) {
        val items = recentItems?.listOfGifItem?.mapIndexed { index, recentItem ->
            // When an ad is given, it takes the place of the third item
            if (adItemData != null && index == 2) {
                val adMediaContent =
                    MediaContent(url = adItemData.data.content, width = adItemData.data.width, height = adItemData.data.height)
                MediaItem("ad-" + UUID.randomUUID().toString(),
                    drawableDir = null,
                    parentId = null,
                    null,
                    previewMedia = adMediaContent,
                    fullMedia = null,
                    type = MediaType.AD,
                    widthForFullMedia = 1,
                    itemMinWidth = recentItem.weight ?: 1,
                    category = recentItem.category ?: "")
            } else {
                val widthHeight = StickerMediaUtils.getWidthHeightForGifItem(recentItem.image)
                // A missing id becomes "", and parentId becomes 0 when the id is missing or not a
                // number. The URL is the image text before the first "|", or the whole text if
                // there is no "|". The sizes come from StickerMediaUtils and are cut to Int.
                MediaItem(id = recentItem.id ?: "",
                    drawableDir = null,
                    parentId = recentItem.id?.toLongOrNull() ?: 0,
                    null,
                    previewMedia = MediaContent(url = recentItem.image?.substringBefore("|") ?: "",
                        width = widthHeight.first.toInt(),
                        height = widthHeight.second.toInt()),
                    fullMedia = MediaContent(url = recentItem.image?.substringBefore("|") ?: "",
                        width = widthHeight.first.toInt(),
                        height = widthHeight.second.toInt(),
                    ),
                    category = recentItem.category ?: "",
                    type = MediaType.GIF)
            }
        }?.toMutableList()
        // This replaces the whole list and leaves chosenCategoryName as it was.
        uiStateFlow.update {
            it.copy(isLoading = false, mediaItems = items ?: emptyList())
        }
    }

    /**
     * Loading and the chosen category are set at once, before any network work. The pager then
     * starts its own coroutine, and its callback clears isLoading.
     */
    fun fetchInitialData(categoryName: String) {

        showLoading()
        uiStateFlow.update { it.copy(chosenCategoryName = categoryName) }
        coroutineScope.launch {
            mediaPager.fetchInitialData(categoryName = categoryName)
        }
    }

    /**
     * Checking canLoadMore first avoids showing a spinner once paging has stopped. The pager
     * checks the flag again.
     */
    fun onLoadMoreItems() {
        if (mediaPager.canLoadMore) {
            showLoading()
            mediaPager.fetchMoreData()
        }
    }

    /**
     * The provider must be a ScreenMeasurementsProviderImpl, or the cast throws
     * ClassCastException. Height comes before width in the arguments.
     */
    fun onScreenMeasured(height: Int, width: Int, actualDeviceHeight: Int, actualDeviceWidth: Int) {
        (screenMeasurementsProvider as ScreenMeasurementsProviderImpl).mediaSelectorContainer =
            ScreenSize(height = height, width = width)

        (screenMeasurementsProvider as ScreenMeasurementsProviderImpl).device =
            ScreenSize(height = actualDeviceHeight, width = actualDeviceWidth)

    }
}
