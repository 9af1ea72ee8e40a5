package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SurveyCompleteAction(
    private val scope: CoroutineScope,
    private val state: z0.i6_2,
    private val actionId: Int
) : () -> Unit {
    /**
     * 0 hides, 1 pops, and any other id finishes. Each runs in a new coroutine on scope.
     */
    override fun invoke() {
        when (actionId) {
            0 -> {
                println("complete screen back...")
                scope.launch {
                    hideFlow(state)

                } }
            1 -> scope.launch { popFlow(state) }
            else -> scope.launch { finishFlow(state) }
        }
    }
}
