/*
 * UiState variant that holds loaded data of any type, null included.
 */
package app.ui2

data class LoadedState(val data: Any?) : UiState() {
    override fun toString(): String = "LoadedData(data=$data)"
}
