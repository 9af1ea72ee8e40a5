/*
 * On each gap-selection change, finds the item with that key in gapSelectAdapter and adds it
 * through updateSelection or removes it from selectedHints. It then rebuilds dailyQuestion with
 * updateQuestion and resubmits the question body to questionAdapter.
 */
package app.ads

import androidx.recyclerview.selection.SelectionTracker

class GapSelectListener(private val host: DailyQuestionController) : SelectionTracker.SelectionObserver<String>() {
    override fun onItemStateChanged(key: String, selected: Boolean) {
        super.onItemStateChanged(key, selected)
        val hint = host.gapSelectAdapter.itemList.
                                    find {
                                        it?.id == key
                                    }

        if (selected) {
            host.updateSelection(hint)
        } else {
            host.selectedHints.remove(hint)
        }
        val tmp = host.updateQuestion(host.selectedHints, host.dailyQuestion)
        // A null from updateQuestion keeps the previous question, so the list is resubmitted
        // unchanged.
        if (tmp != null) {
            host.dailyQuestion = tmp
        }
        // dailyQuestion.body must be non-null here or the !! throws.
        host.questionAdapter.submitList(host.dailyQuestion.body!!)
    }
}
