/*
 * Runs one action on a clip from a menu: action kind 0 pins or unpins it and sets the menu state
 * to false, while any other kind deletes it and sets the menu state to null. Each branch then logs
 * its own analytics event.
 */
package app.screens

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

import app.clipboard.ClipItem
import changelog.AnalyticsLogger

// Pins/unpins (kind 0) or deletes a clip, then logs the action
internal class ClipActionCallback(
    private val viewModel: ClipboardViewModel,
    private val clip: ClipItem,
    private val menuOpenState: MutableState<Boolean?>,
    private val actionKind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (actionKind) {
            // The view-model calls only launch background work, so the menu state changes and the
            // event is logged before the pin or delete has finished.
            0 -> {
                viewModel.pinOrUnpinClip(clip)
                menuOpenState.value = false
                AnalyticsLogger.logEvent("pinOrUnpinClip_image_clip")
            }
            else -> {
                viewModel.deleteClip(clip)
                menuOpenState.value = null
                AnalyticsLogger.logEvent("clip_delete")
            }
        }
    }
}
