/*
 * The sealed base for screen states; LoadingState is one case.
 */
package app.ui2

sealed class UiState
