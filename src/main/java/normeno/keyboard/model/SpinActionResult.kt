/*
 * Wraps a spin action's outcome: a SpinResult, or an error whose code and message may be null.
 */
package normeno.keyboard.model

sealed class SpinActionResult {
  data class Success(val result: SpinResult) : SpinActionResult()
  data class Error(val code: String?, val message: String?) : SpinActionResult()
}
