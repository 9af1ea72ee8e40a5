package unnamed

import kotlinx.coroutines.CoroutineScope
import z0.i6_2

// Block to launch that hides the sheet
public fun i6_2.hideFlow(): suspend CoroutineScope.() -> Unit = {
    hide()
}
