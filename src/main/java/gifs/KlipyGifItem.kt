package gifs

/** A GIF from the Klipy GIF service: the URL of its file and its hash id, which the share report names. */
data class KlipyGifItem(
    val gifUrl: String,
    val gifhashId: String?,
)
