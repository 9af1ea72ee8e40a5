/*
 * Turns a received list of items into a UI-state change on the view model, so an instance can be
 * passed wherever a (List<PellevexItem>) -> Unit callback is expected. Each call launches a
 * coroutine in the view model's scope, then switches to the main dispatcher before updating the
 * state flow and clearing the loading flag.
 */
package pellevex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ItemsDispatcher(
    private val store: PellevexMediaViewModel,
    private val mode: Int
) : (List<PellevexItem>) -> Unit {

    override fun invoke(data: List<PellevexItem>) {
        // Mode 0 replaces the list, and any other value, such as 1 or -1, appends to it.
        when (mode) {
            0 -> {
                // Replace the items, reporting an error when nothing came back.
                store.coroutineScope.launch(Dispatchers.Default) {
                    withContext(Dispatchers.Main) {
                        store.uiStateFlow.update {
                            it.copy(
                                loading = false,
                                mediaItems = data,
                                errorOccurred = if (data.isEmpty()) Exception("Something went wrong!") else null
                            )
                        }
                    }
                }
            }

            else -> {
                // Append the items to the ones already shown.
                store.coroutineScope.launch(Dispatchers.Default) {
                    withContext(Dispatchers.Main) {
                        store.uiStateFlow.update {
                            it.copy(
                                loading = false,
                                mediaItems = (it.mediaItems + data)
                            )
                        }
                    }
                }
            }
        }
    }
}
