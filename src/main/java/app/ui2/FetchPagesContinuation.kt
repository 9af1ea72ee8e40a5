/*
 * Loads a level's practice pages and folds the result into the view model's state flow. It first
 * sets the loading flag, then branches on what makeAPICall returns. A list becomes the new page
 * set, with the position reset to the first page. Anything else is treated as a failure and
 * becomes an ErrorState whose flag marks network-type exceptions.
 */
package app.ui2

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.flow.update
import normeno.keyboard.practice.models.PracticeModel

suspend fun PracticeViewModel.fetchPages(tutorialId: Int, levelId: Int) {
    // Clearing finishedPage here lets a later completion emit true again through the fragment's
    // distinctUntilChanged collector.
    _state.update { it.copy(isLoading = true, finishedPage = false) }
    when (val data = makeAPICall(tutorialId, levelId)) {
        is List<*> -> {
            // Each element is cast, so a non-PracticeModel element throws ClassCastException.
            val pageLists: List<PracticeModel> = data.map { it as PracticeModel }
            // An empty list leaves the id at -1 and the page type empty.
            _currentPageId = pageLists.firstOrNull()?.id ?: -1
            isFinished = false
            val firsPageType = pageLists.firstOrNull()?.type ?: ""
            _state.update {
                it.copy(
                    isLoading = false, errorMessage = null, pages = pageLists,
                    currentPageType = firsPageType, isPracticeSkipped = false,
                    currentPage = 0, fromBack = false
                )
            }
        }
        else -> {
            _state.update {
                // Only socket, timeout and unknown-host failures set the flag. Previously loaded pages are kept.
                it.copy(
                    isLoading = false,
                    errorMessage = when (data) {
                        is SocketException, is SocketTimeoutException, is UnknownHostException, is TimeoutException -> ErrorState("Something went wrong!", true)
                        else -> {
                            ErrorState("Something went wrong!", false)
                        }
                    }
                )
            }
        }
    }

}
