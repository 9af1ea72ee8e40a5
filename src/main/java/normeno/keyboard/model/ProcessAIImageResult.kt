/*
 * Represents an AI image processing outcome as either result data or an error, which may be null.
 */
package normeno.keyboard.model

sealed class ProcessAIImageResult {
    data class Success(val data: AIImageProcessResult) : ProcessAIImageResult()
    data class Error(val error: ApiGenericError?) : ProcessAIImageResult()
}
