package app.ui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The practice pages of one level and the page shown; past the last page the level is finished. */
class PracticeViewModel : ViewModel() {
    internal val _state = MutableStateFlow(PracticePageState())
    val state: StateFlow<PracticePageState> = _state
    internal var _currentPageId = -1
    internal var isFinished = false

    fun getPracticeData(tutorialId: Int, levelId: Int) {
        viewModelScope.launch { fetchPages(tutorialId, levelId) }
    }

    /** The level's pages, or the failure itself. */
    internal suspend fun makeAPICall(tutorialId: Int, levelId: Int): Any = withContext(Dispatchers.IO) {
        try {
            TutorialApi.practices(tutorialId, levelId)
        } catch (e: Exception) {
            e
        }
    }

    /** To the next page, or past the last one, which finishes the level; [skipped] when not answered. */
    fun nextPractice(skipped: Boolean = false) {
        val pages = _state.value.pages ?: return
        val next = _state.value.currentPage + 1
        if (next < pages.size) {
            _currentPageId = pages[next]?.id ?: -1
            _state.update {
                it.copy(currentPage = next, currentPageType = pages[next]?.type ?: "", isPracticeSkipped = skipped, fromBack = false)
            }
        } else {
            isFinished = true
            _state.update { it.copy(finishedPage = true, isPracticeSkipped = skipped) }
        }
    }

    fun prevPractice() {
        val pages = _state.value.pages ?: return
        val previous = _state.value.currentPage - 1
        if (previous < 0) return
        _currentPageId = pages[previous]?.id ?: -1
        _state.update { it.copy(currentPage = previous, currentPageType = pages[previous]?.type ?: "", fromBack = true) }
    }

    /** Back goes to the previous page while there is one. */
    fun getBackButtonShouldEnabled() = _state.value.currentPage > 0

    /** Forgets the level: the view model outlives the practice screen. */
    fun cleared() {
        _state.value = PracticePageState()
        _currentPageId = -1
        isFinished = false
    }
}
