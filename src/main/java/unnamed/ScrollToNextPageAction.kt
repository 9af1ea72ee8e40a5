/*
 * Jumps the pager from its current page to the next one with scrollToPage, so the move is not
 * animated.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

public class ScrollToNextPageAction(private val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {

    public override suspend fun invoke(scope: CoroutineScope) {
        val nextPage = pagerState.currentPage + 1
        pagerState.scrollToPage(nextPage)
    }
}
