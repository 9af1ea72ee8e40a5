package app.emoji

/** Turns a search query into the emoji short names ("original keys") of the keyword tables. */
object EmojiKeywordSearch {
    private val tables = listOf(
        EmojiKeywords3.INSTANCE.getENTRIES(), FoodEmojiCatalog.INSTANCE.getENTRIES(),
        EmojiKeywords.INSTANCE.getENTRIES(), EmojiIndex.INSTANCE.getENTRIES(), EmojiCatalog.INSTANCE.getENTRIES(),
        SymbolCatalog.INSTANCE.getENTRIES(), CountryData.INSTANCE.getENTRIES()
    )

    /** Short names of every entry with a keyword containing the lowercased query; empty for a blank query. */
    fun getOriginalKeys(query: String): List<String> {
        val q = query.lowercase()
        if (q.isBlank()) return emptyList()
        return tables.flatten().filter { e -> e.keywords.any { it.contains(q) } }.flatMap { it.shortNames }.distinct()
    }
}
