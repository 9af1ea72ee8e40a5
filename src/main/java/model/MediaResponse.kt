package model

/** One page of grid items, with the sizes the grid lays them out by. */
data class MediaResponse(
    val mediaItems: List<MediaItem>,
    val itemMinWidth: Int,
    val adMaxResizePercentage: Int,
) {
    companion object {
        /** No items: a failed or empty page. */
        val EMPTY = MediaResponse(emptyList(), 0, 0)
    }
}
