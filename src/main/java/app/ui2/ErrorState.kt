/*
 * UiState variant for failures, with an optional message and a network-error flag.
 */
package app.ui2

data class ErrorState(
    val errorMessage: String?,
    val isNetworkError: Boolean
) : UiState() {
    override fun toString(): String = "Error(errorMessage=$errorMessage, isNetworkError=$isNetworkError)"
}
