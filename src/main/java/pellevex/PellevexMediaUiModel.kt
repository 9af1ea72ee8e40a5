/*
 * Immutable screen state where every field has a default, so PellevexMediaUiModel() is the empty,
 * not-loading starting state.
 */
package pellevex

import model.MediaItem
import model.MediaType

data class PellevexMediaUiModel(
    val isLoading: Boolean = false,
    val chosenCategoryName: String? = null,
    val mediaTypes: List<MediaType>? = null,
    val chosenMediaType: MediaType? = null,
    val mediaItems: List<MediaItem> = listOf(),
    val selectedMediaItem: MediaItem? = null,
    val errorOccurred: Exception? = null
)
