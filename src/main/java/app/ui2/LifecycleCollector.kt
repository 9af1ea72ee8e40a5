/*
 * While the view is at least STARTED, feeds practiceLevelData into a ScreenStateCollector.
 * Collection is cancelled on stop and restarts on the next start.
 */
package app.ui2

import app.adapters.TypingItemAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun TutorialLayoutHolder.collectLifecycle(adapter: TypingItemAdapter) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.practiceLevelData.collect(
            ScreenStateCollector(this@collectLifecycle,adapter)
        )
    }
}
