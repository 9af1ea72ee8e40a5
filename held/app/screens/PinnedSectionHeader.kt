/*
 * Shows the localized pinned-section heading as a lazy-list item; animateItem, reached through the
 * LazyItemScope receiver, animates its placement changes.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import normeno.keyboard.R

@Composable
fun LazyItemScope.PinnedSectionHeader() {
    SectionHeader(
        stringResource(R.string.clipboard_section_pinned),
        modifier = Modifier.animateItem(),
    )
}
