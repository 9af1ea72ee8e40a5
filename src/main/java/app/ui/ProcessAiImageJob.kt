/*
 * Sends the image with a free-text prompt to AiRepository and, once the suspending call returns,
 * closes the processing state and shows either the output or the error in AiFeaturesView; error
 * results are also logged to Firebase Analytics.
 */
package app.ui

import android.net.Uri
import androidx.core.os.bundleOf
import app.ai.AiRepository
import com.google.firebase.analytics.FirebaseAnalytics
import normeno.keyboard.model.ProcessAIImageResult

/** Processes the image with the given action and shows the result or the error. */
class ProcessAiImageJob(
        private val prompt: String,
        private val imageUri: Uri?,
        private val viewModel: AiFeaturesView,
        private val extra: String
) {
    suspend fun run() {
        val context = viewModel.rootView.context
        // The prompt goes in the first slot with an empty second argument, and extra is passed
        // last.
        val res = AiRepository.shared.processAIImage(prompt, "", imageUri, context, extra)
        when (res) {
            is ProcessAIImageResult.Success -> {
                viewModel.hideImageProcessingState()
                viewModel.showImageOutputScreen(res.data)
            }
            is ProcessAIImageResult.Error -> {
                viewModel.hideImageProcessingState()
                viewModel.showImageError(res.error)
                // log the failed image processing to analytics
                val ctx = viewModel.rootView.context
                // Analytics is skipped when the view has no context or no application context.
                if (ctx != null && ctx.applicationContext != null) {
                    FirebaseAnalytics.getInstance(ctx.applicationContext)?.logEvent(
                        "ai_image_processed_error",
                        bundleOf("action" to prompt, "status" to (res.error?.error))
                    )
                }
            }
        }
    }
}
