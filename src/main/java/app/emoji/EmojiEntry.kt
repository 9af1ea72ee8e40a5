package app.emoji

/** One row of a keyword table: search keywords and the emoji short names they stand for. */
class EmojiEntry(val keywords: List<String>, val shortNames: List<String>)
