package app.ads

import listener.QuestionListener
import normeno.keyboard.model.QuestionBody

/** A tap on a filled gap gives its hint back: the hint is deselected, GapSelectListener rebuilds the question. */
class QuestionGapHandler(private val host: DailyQuestionController) : QuestionListener {
    override fun onGapSelected(body: QuestionBody) {
        val hint = host.selectedHints.firstOrNull { it?.hint == body.word } ?: return
        host.gapTracker?.deselect(hint.id)
    }
}
