/*
 * Draws the same bar as ClipboardPlaceholderLambda15: 40 by 4 dp, rounded, one fixed colour, with
 * 14 dp above and 6 dp below.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function2

object ClipboardPlaceholderLambda2 : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        key1: Int,
    ) {
        // This is a separate copy of the modifier chain, so a change here does not carry over to
        // ClipboardPlaceholderLambda15, and the reverse is also true.
        Box(
            modifier =
                Modifier
                    .padding(top = 14.dp, bottom = 6.dp)
                    .size(width = 40.dp, height = 4.dp)
                    .clipRoundedCorners(radius = 2f)
                    .background(Color(0xFFE0E0E0)),
        )
    }
}
