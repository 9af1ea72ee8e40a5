package app.ui

import android.view.View
import app.ai.AiRepository

/**
 * Job helper used by AiFeaturesView to load AI actions.
 */
class LoadAiActionsJob(private val owner: AiFeaturesView) {
    suspend fun run() {
        var showEmpty = false
        val aiView = owner
        val context = aiView.rootView.context
        // A null response keeps the actions already held, and the empty check below runs on those.
        val response = AiRepository.shared.getAIActionsSync(context)
        aiView.hideActionsLoadingState()
        response?.let { aiView.updateAiActionFromApiData(it) }
        // the empty state is shown only when there are neither text nor image actions
        showEmpty = (aiView.textActions.isNullOrEmpty() && aiView.imageActions.isEmpty())
        aiView.actionsEmptyState?.visibility = if (showEmpty) View.VISIBLE else View.GONE
        aiView.textActionsContainer?.visibility = if (showEmpty) View.GONE else View.VISIBLE
        // The hint shows only in "text" mode and only when actions exist.
        aiView.updateHintVisibility(!showEmpty && aiView.mode == "text")
        response.toString()
    }
}
