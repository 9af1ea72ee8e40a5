/*
 * Reads one stored theme by id in the caller's coroutine context, then passes the model to
 * ReadObserver on the main dispatcher.
 */
package app.keyboard.theme

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import normeno.keyboard.model.CustomThemeModel

class LoadCurrentThemeAction(
    private val handler: CustomThemeViewModel,
    private val themeId: Int,
) {
    suspend fun run() {
        val model: CustomThemeModel? = handler.themeDatabase.getCurrentThemeFromDb(
            handler.themeDatabase.readableDatabase,
            themeId,
        )
        // If no row matches, nothing runs on the main thread.
        if (model != null) {
            withContext(Dispatchers.Main) {
                ReadObserver(handler, model)
            }
        }
    }
}
