package app.screens

/** Executes the AI balance load on demand. */
class LoadAiBalanceJob(private val owner: SpinViewModel) {
    /**
     * Runs the owner's balance load in the caller's coroutine.
     */
    suspend fun run() {
        owner.loadAIBalance()
    }
}
