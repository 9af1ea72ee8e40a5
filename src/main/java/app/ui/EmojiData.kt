package app.ui

/** One emoji of the recent-emoji row: its text, the tags it is found by and whether it is a default entry. */
data class EmojiData(
    val unicode: String,
    val tags: List<String>,
    val default: Boolean,
)
