/*
 * Shows the clipboard list's section header, whose title depends on whether clipboardItems holds
 * anything, and gives the header the lazy list's item-placement animation.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import normeno.keyboard.R
import kotlin.jvm.functions.Function3

class ClipboardSectionHeaderItem(private val clipboardItems: s1.c0_2) : Function3<LazyItemScope, Composer?, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer?,
        key3: Int,
    ) {
        SectionHeader(
            stringResource(
                if (!clipboardItems.isEmpty()) {
                    R.string.clipboard_section_recent
                } else {
                    R.string.clipboard_section_all
                },
            ),
            with(scope) { Modifier.animateItem() },
        )
    }
}
