/*
 * Draws the lazy-list entry at a given index: a horizontally padded VersionSection for that
 * release, then a divider unless it is the last entry, then an ad banner after the first entry
 * only.
 */
package app.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import changelog.ChangeLogRelease
import kotlin.jvm.functions.Function4

class ClipboardItemsIndexedContent(
    private val items: List<ChangeLogRelease>,
    private val entries: List<*>,
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer?,
        key4: Int,
    ) {
        // An index outside items throws before anything is drawn.
        val item = items[index]
        VersionSection(
            item = item,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // The bound comes from entries, not items; with 3 entries, indices 0 and 1 get a divider
        // and index 2 does not.
        if (index < entries.size - 1) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
        // Runs after the divider check, so at index 0 the banner sits below the first divider.
        if (index == 0) {
            AdBannerCompose(modifier = Modifier.padding(vertical = 8.dp))
        }
    }
}
