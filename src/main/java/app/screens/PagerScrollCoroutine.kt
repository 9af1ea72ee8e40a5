package app.screens

import androidx.compose.foundation.pager.PagerState

/**
 * Coroutine that animates the pager to the given page
 */
suspend fun PagerScrollCoroutine(pagerState: PagerState, currentPage: Int) {
    // Suspends until the animation finishes. Cancelling the caller stops it partway.
    pagerState.animateScrollToPage(
        page = currentPage
    )
}
