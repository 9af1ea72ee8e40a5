package app.screens

import androidx.compose.foundation.pager.PagerState

/** Smoothly advances to the next page. */
class AdvancePagerJob(private val pagerState: PagerState) {
    /**
     * Suspends until the scroll animation ends, so later steps wait for it.
     */
    suspend fun run() {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
