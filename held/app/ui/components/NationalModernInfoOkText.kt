/*
 * Supplies the label of an OK button as a singleton RowScope composable, showing the
 * national_modern_info_ok string and ignoring its scope, composer and changed arguments.
 */
package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import normeno.keyboard.R

object NationalModernInfoOkText : Function3<RowScope, Composer?, Int, Unit> {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer?, changed: Int) {
        Text(text = stringResource(R.string.national_modern_info_ok))
    }
}
