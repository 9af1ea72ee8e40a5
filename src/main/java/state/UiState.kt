package state

/**
 * State of the survey list: loading, failed, or loaded.
 */
sealed class UiState {
    data object Loading : UiState()
    data object Error : UiState()
    data object Success : UiState()
}
