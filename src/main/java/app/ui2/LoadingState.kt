/*
 * The single loading case of UiState, printed as "Loading".
 */
package app.ui2

data object LoadingState : UiState() {
    override fun toString(): String = "Loading"
}
