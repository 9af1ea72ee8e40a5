/*
 * Loads all clips on the IO dispatcher, then publishes them to the view model's mutableClips back
 * on the caller's context.
 */
package app.screens

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadClipsCoroutine(private val viewModel: ClipboardViewModel) {
    suspend fun run() {
        val clips = withContext(Dispatchers.IO) {
            LoadClipsJob(viewModel).load()
        }
        viewModel.mutableClips.value = clips
    }
}
