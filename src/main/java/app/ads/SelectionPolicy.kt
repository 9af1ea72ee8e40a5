/*
 * Allows several gap keys to be selected but refuses a new selection once the gap tracker holds as
 * many keys as the question has gaps. Deselecting is not capped, and the EMPTY key and position
 * are always refused.
 */
package app.ads

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import keyboard.media.SelectionDetails

class SelectionPolicy(private val host: DailyQuestionController) : SelectionTracker.SelectionPredicate<String>() {
    override fun canSelectMultiple(): Boolean = true

    override fun canSetStateForKey(key: String, select: Boolean): Boolean {
        val gapCount = host.countGaps(host.dailyQuestion.body)
        if (select &&
                host.gapTracker?.selection?.size()!! >= gapCount) return false
        return key != (SelectionDetails.EMPTY as ItemDetailsLookup.ItemDetails<String>).selectionKey
    }

    override fun canSetStateAtPosition(position: Int, select: Boolean): Boolean {
        return position != SelectionDetails.EMPTY.position
    }
}
