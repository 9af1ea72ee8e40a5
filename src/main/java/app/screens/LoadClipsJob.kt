/*
 * Blocking clip load: it gets a cursor from the clip repository through ThemeHelper and lets the
 * view model parse it into items.
 */
package app.screens

import android.database.Cursor
import app.clipboard.ClipItem
import app.ui.ThemeHelper

class LoadClipsJob(private val viewModel: ClipboardViewModel) {
    fun load(): List<ClipItem> {
        val cursor: Cursor = ThemeHelper.getCursorForAllClipExTips(viewModel.clipRepository)
        return viewModel.parseClips(cursor)
    }
}
