package app.ads

import androidx.recyclerview.selection.SelectionTracker
import normeno.keyboard.model.Hint

/** A tapped hint of the sentence goes to the answer; the answer row is shown again. */
class HintSelectionObserver(private val host: DailyQuestionController) : SelectionTracker.SelectionObserver<String>() {
    override fun onItemStateChanged(key: String, selected: Boolean) {
        super.onItemStateChanged(key, selected)
        val hint = host.inputAdapter.itemList.find { (it as Hint?)?.id == key } as Hint?
        if (selected) host.updateSelection(hint) else host.selectedHints.remove(hint)
        host.setupSentenceBuilding()
    }
}
