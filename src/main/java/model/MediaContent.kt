package model

/** A file of a grid item: its URL and size in pixels (0 when unknown). */
data class MediaContent(val url: String, val width: Int, val height: Int)
