package listener

import normeno.keyboard.model.QuestionBody

/** A tap on a gap of the daily quiz's question (QuestionBodyAdapter, SwitchingClickListener kind 9). */
interface QuestionListener {
    fun onGapSelected(body: QuestionBody)
}
