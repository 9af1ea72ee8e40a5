package emoji.promo

import com.android.inputmethod.keyboard.KeyboardViewManager
import kotlinx.coroutines.flow.FlowCollector

// An empty query only stops the search loading indicator; non-empty queries are passed on.
internal class SearchQueryFilter(val collector: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.length == 0) {
            KeyboardViewManager.getInstance().showGifSearchLoading(false, true)
        }
        // Collectors downstream never receive an empty query, so they need no empty check.
        if (value.length > 0) {
            collector.emit(value)
        }
    }
}
