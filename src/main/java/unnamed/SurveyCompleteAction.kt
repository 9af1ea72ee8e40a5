package unnamed

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SurveyCompleteAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val actionId: Int
) : () -> Unit {
    /**
     * Every id hides the sheet (0 with hideFlow, the others with hideState), each in a new
     * coroutine on scope.
     */
    override fun invoke() {
        when (actionId) {
            0 -> {
                println("complete screen back...")
                scope.launch(block = state.hideFlow())
            }
            1 -> scope.launch(block = state.hideState())
            else -> scope.launch(block = state.hideState())
        }
    }
}
