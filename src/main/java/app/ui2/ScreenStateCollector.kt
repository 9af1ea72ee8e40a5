/*
 * Turns each emitted UiState into tutorial screen updates. An error hides the loading indicator
 * and toggles the no-internet layout. Loaded data hides the indicator and passes the list to the
 * item adapter. Loading shows the indicator.
 */
package app.ui2

import app.adapters.TypingItemAdapter
import kotlinx.coroutines.flow.FlowCollector
import normeno.keyboard.practice.adapters.TypingItemUi

class ScreenStateCollector(
    private val holder: TutorialLayoutHolder,
    private val itemAdapter: TypingItemAdapter
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {

        when (value) {
            is ErrorState -> {
                holder.isLoadingControl(false)
                holder.showNoInternetLayout(value.isNetworkError)
            }

            is LoadedState -> {
                holder.isLoadingControl(false)
                val data = value.data as List<TypingItemUi>
                itemAdapter.submitItems(data)
            }

            LoadingState -> {
                holder.isLoadingControl(true)
            }
        }
    }
}
