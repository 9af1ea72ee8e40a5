package keyboard.media

import normeno.keyboard.model.QuestionBody

/** The daily quiz's question as one line: its words, with a blank for each gap. */
object QuestionTextFormatter {
    @JvmStatic
    fun getSentence(body: List<QuestionBody?>): String =
        body.filterNotNull().joinToString(" ") { if (it.type == "gap") "____" else it.word.orEmpty() }
}
