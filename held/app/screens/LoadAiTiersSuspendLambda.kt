package app.screens

class LoadAiTiersSuspendLambda(private val viewModel: SpinViewModel) : suspend (oq.t0_2) -> Unit {

    /**
     * Ignores its scope argument and only calls loadAITiers on the view model.
     */
    override suspend fun invoke(scope: oq.t0_2) {
        viewModel.loadAITiers()
    }
}
