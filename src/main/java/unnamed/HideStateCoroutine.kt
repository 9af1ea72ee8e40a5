package unnamed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

// Block to launch that hides the sheet
public fun ModalBottomSheetState.hideState(): suspend CoroutineScope.() -> Unit = {
    hide()
}
