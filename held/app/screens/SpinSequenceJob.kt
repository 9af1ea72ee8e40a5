package app.screens

import app.ai.AiRepository

/** Loads AI spin status and manages loading flags. */
class SpinSequenceJob(private val owner: SpinViewModel) {
    suspend fun run() {
        // The loading flag is set before the fetch and cleared after the result is stored.
        owner.spinStatusLoadingState.value = true
        owner.spinStatusState.value = AiRepository.shared.getSpinStatus()
        owner.spinStatusLoadingState.value = false
    }
}
