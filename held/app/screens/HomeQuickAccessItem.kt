package app.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.QuickAccessGrid
import i6.j0_2

class HomeQuickAccessItem(
    private val quickAccessItems: j0_2,
    private val context: Context
) {
    /**
     * The LazyItemScope receiver means this can only be called inside a lazy list item.
     */
    @Composable
    fun LazyItemScope.Content() {
        QuickAccessGrid(quickAccessItems, context)
    }
}
