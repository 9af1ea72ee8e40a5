/*
 * Draws TopBanner from a lazy list item, passing the stored banner flag and click callback plus an
 * ad click action derived from adState.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.ui.components.TopBanner

class TopBannerItem(
    private val adState: NavController,
    private val showBanner: Boolean,
    private val onBannerClick: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Keyed on adState, so the action is rebuilt only when adState changes.
        val onAdClick = remember(adState) {
            adClickAction(adState)
        }
        TopBanner(
            onAdClick = onAdClick,
            showBanner = showBanner,
            onBannerClick = onBannerClick
        )
    }
}
