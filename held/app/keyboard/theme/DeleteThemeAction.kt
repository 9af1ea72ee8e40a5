package app.keyboard.theme

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteThemeAction(
    private val handler: CustomThemeViewModel,
    private val onDone: () -> Unit,
) {
    suspend fun run() {
        // A failed delete is ignored; the main-thread step still runs.
        try {
            // Only Exception is caught here; any other Throwable from the delete still propagates.
            handler.themeDatabase.deleteCustomTheme(handler.getThemeId())
        } catch (_: Exception) {
        }
        // Switches to the main dispatcher only after the delete attempt has finished.
        withContext(Dispatchers.Main) {
            deleteThemeOnMain(handler, onDone)
        }
    }
}
