/*
 * On every state change of a hint key, whether selected or not, removes the matching Hint from
 * selectedHints. It then deselects that key in hintTracker and rebuilds the sentence through
 * setupSentenceBuilding.
 */
package app.ads

import androidx.recyclerview.selection.SelectionTracker
import normeno.keyboard.model.Hint

class HintDeselectListener(private val host: DailyQuestionController) : SelectionTracker.SelectionObserver<String>() {
    override fun onItemStateChanged(key: String, selected: Boolean) {
        super.onItemStateChanged(key, selected)
        val hint = host.inputAdapter.itemList.
                                find {
                                    (it as Hint?)?.id == key
                                } as Hint?
        host.selectedHints.remove(hint)
        host.hintTracker?.deselect(key)
        // Runs after both removals so the rebuilt sentence no longer contains the hint.
        host.setupSentenceBuilding()
    }
}
