package app.screens

import app.ai.AiRepository

/** Loads AI spin status and manages loading flags. */
class SpinSequenceJob(private val owner: SpinViewModel) {
    suspend fun run() {
        // The loading flag is set before the fetch and cleared after it, also when it throws.
        owner.spinStatusLoadingState.value = true
        try {
            owner.spinStatusState.value = AiRepository.shared.getSpinStatus()
        } finally {
            owner.spinStatusLoadingState.value = false
        }
    }
}
