package callbacks

/** Told when a palette's content changed: a sticker or GIF was sent and now leads its recents. */
interface ContentCallback {
    fun changed()
}
