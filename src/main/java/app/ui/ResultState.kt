package app.ui

/** What apiCallFlow emits: loading first, then one result. */
sealed class ResultState

object LoadingState : ResultState()

data class SuccessResult(val data: Any?) : ResultState()

data class ErrorResult(val message: String?) : ResultState()
