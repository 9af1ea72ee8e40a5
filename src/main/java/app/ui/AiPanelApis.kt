package app.ui

import app.ai.AiRepository
import com.android.inputmethod.keyboard.KeyboardViewManager
import normeno.keyboard.model.AIActionResponse
import normeno.keyboard.model.AIActionResult
import normeno.keyboard.model.ApiGenericError
import normeno.keyboard.model.ProcessAIActionResult

// The AI panel's calls, done by AiRepository for the keyboard service that hosts the panel. While
// no keyboard service runs they answer null (the panel then changes nothing).

sealed class AiActionsResult {
    class Success(val response: AIActionResponse) : AiActionsResult()
    object Failure : AiActionsResult()
}

object AiActionsApi {
    /** The action list: AiRepository's cached copy, else the AI server's. */
    suspend fun fetchAllActions(): AiActionsResult? {
        val context = KeyboardViewManager.getInstance().getmLatinIME() ?: return null
        val response = AiRepository.getAIActionsSync(context) ?: return AiActionsResult.Failure
        return AiActionsResult.Success(response)
    }
}

sealed class AiProcessResult {
    class Success(val response: AIActionResult) : AiProcessResult()
    class Failure(val error: ApiGenericError?) : AiProcessResult()
}

object AiProcessingApi {
    /** Runs text action [id] on [text]; [mode] is the chosen mode chip's id (AiRepository fetches the user's token). */
    suspend fun processAiAction(id: String, text: String, mode: String?): AiProcessResult? {
        val context = KeyboardViewManager.getInstance().getmLatinIME() ?: return null
        return when (val result = AiRepository.processAIAction(id, text, context, mode)) {
            is ProcessAIActionResult.Success -> AiProcessResult.Success(result.data)
            is ProcessAIActionResult.Error -> AiProcessResult.Failure(result.error)
        }
    }
}
