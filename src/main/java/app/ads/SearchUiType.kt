package app.ads

/** What the daily quiz in the "more" panel shows (DailyQuestionController). */
enum class SearchUiType {
    NO_UI, SENTENCE_BUILDING, GAPS, RESULT_UI
}
