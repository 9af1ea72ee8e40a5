package app.ui2

import adapters.LevelPageAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun QuestionParentScreenUpdate.collectLifecycle(adapter: LevelPageAdapter?) {
    // Collection stops below STARTED and restarts on return, re-delivering the latest data.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.practiceLevelData.collect(
            ScreenStateCollector(this@collectLifecycle,adapter)
        )
    }
}
