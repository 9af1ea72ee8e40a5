/*
 * Sends the image to AiRepository under the ids of the chosen action and style, then closes the
 * processing state and shows the output or the error in AiFeaturesView. Error results are also
 * logged to Firebase Analytics under the action id.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import app.ai.AiRepository
import com.google.firebase.analytics.FirebaseAnalytics
import normeno.keyboard.model.ProcessAIImageResult

/** Processes the image with the given action and style and shows the result or the error. */
class ProcessAiImageWithIdsJob(
        private val actionItem: AiImageAction,
        private val secondaryItem: AiImageStyle,
        private val imageUri: Uri?,
        private val viewModel: AiFeaturesView,
        private val prompt: String
) {
    suspend fun run() {
        val actionId = actionItem.id
        val toneId = secondaryItem.id
        val context: Context = viewModel.rootView.context
        // The style id fills the second slot, and prompt travels as the last argument.
        val response =
                AiRepository.shared.processAIImage(
                        actionId,
                        toneId,
                        imageUri,
                        context,
                        prompt
                )
        when (response) {
            is ProcessAIImageResult.Success -> {
                viewModel.hideImageProcessingState()
                viewModel.showImageOutputScreen(response.data)
            }
            is ProcessAIImageResult.Error -> {
                // Hiding the processing state first in both branches keeps the loading view from
                // staying over the output or the error.
                viewModel.hideImageProcessingState()
                viewModel.showImageError(response.error)
                // log the failed image processing to analytics
                val ctx = viewModel.rootView.context
                if (ctx != null && ctx.applicationContext != null) {
                    // The status entry is null when the error or its error field is null; bundleOf
                    // stores that null as it is.
                    FirebaseAnalytics.getInstance(ctx.applicationContext)?.logEvent(
                        "ai_image_processed_error",
                        bundleOf(
                            "action" to actionItem.id,
                            "status" to (response.error?.error)
                        )
                    )
                }
            }
        }
    }
}
