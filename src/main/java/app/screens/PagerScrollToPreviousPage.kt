/*
 * Animates the pager one page back from its current page when run as a suspend block, for example
 * from page 3 to page 2.
 */
package app.screens

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

public class PagerScrollToPreviousPage(
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(
        scope: CoroutineScope
    ) {
        pagerState.animateScrollToPage(pagerState.currentPage - 1)
    }
}
