/*
 * Represents an AI action outcome as either result data or an error, which may be null.
 */
package normeno.keyboard.model

sealed class ProcessAIActionResult {
    data class Success(val data: AIActionResult) : ProcessAIActionResult()
    data class Error(val error: ApiGenericError?) : ProcessAIActionResult()
}
