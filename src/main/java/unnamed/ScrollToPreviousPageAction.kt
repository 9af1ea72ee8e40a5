/*
 * Jumps the pager back one page without animation; on page 0 the target would be -1, so the guard
 * skips the scroll.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

public class ScrollToPreviousPageAction(private val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        val previousPage = pagerState.currentPage - 1
        if (previousPage >= 0) {
            pagerState.scrollToPage(previousPage)
        }
    }
}
