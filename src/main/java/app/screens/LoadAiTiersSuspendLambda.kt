/*
 * Each call invokes viewModel.loadAITiers() once, ignoring the coroutine scope it is given.
 */
package app.screens

import kotlinx.coroutines.CoroutineScope

class LoadAiTiersSuspendLambda(private val viewModel: SpinViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadAITiers()
    }
}
