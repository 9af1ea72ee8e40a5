/*
 * Wraps a pager scroll as a no-argument callback. Each call launches one coroutine in scope
 * running the block chosen by kind, so invoke returns before scrolling finishes. Kinds other than
 * 0 and 1 use PagerScrollToPreviousPage.
 */
package unnamed

import androidx.compose.foundation.pager.PagerState
import app.screens.PagerScrollToPreviousPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagerScrollAction(val scope: CoroutineScope, val pagerState: PagerState, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                scope.launch(block = ScrollToPreviousPageAction(pagerState))
            }
            1 -> {
                scope.launch(block = ScrollToNextPageAction(pagerState))
            }
            else -> {
                scope.launch(block = PagerScrollToPreviousPage(pagerState))
            }
        }
    }
}
