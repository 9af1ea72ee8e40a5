/*
 * A lazy-list item that draws the quick access grid, passing the stored NavController and context
 * to QuickAccessGrid.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.QuickAccessGrid
import androidx.navigation.NavController

class HomeQuickAccessItem(
    private val quickAccessItems: NavController,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.Content() {
        QuickAccessGrid(quickAccessItems, context)
    }
}
