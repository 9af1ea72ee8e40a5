package model

/** What a cell of the GIF grid holds. */
enum class MediaType { GIF, AD }
