/*
 * Collects the fragment's view model UI state into a UiStateHandler while the view lifecycle is at
 * least STARTED, and starts collecting again each time it restarts.
 */
package app.ui2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.adapters.PracticePageAdapter

class LifecycleStateCollector(
    private val fragment: PracticeFragment,
    private val layoutHolder: PracticePageAdapter
) {
    suspend fun collectState() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.uiState.collect(
                UiStateHandler(fragment, layoutHolder)
            )
        }
    }
}
