package model

/**
 * One cell of the GIF grid (pellevex.PellevexMediaViewModel): a GIF of a category, or an ad. The
 * preview shows in the grid, the full file is what is sent; itemMinWidth and widthForFullMedia size
 * the cell.
 */
data class MediaItem(
    val id: String,
    val drawableDir: String?,
    val parentId: Long?,
    val blurPreview: String?,
    val previewMedia: MediaContent?,
    val fullMedia: MediaContent?,
    val type: MediaType,
    val widthForFullMedia: Int = 1,
    val itemMinWidth: Int = 1,
    val category: String,
)
