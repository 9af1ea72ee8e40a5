/*
 * Draws the content of a button as a composable lambda: it passes the label "Try again" and
 * AppColors.customBlack to z0.qb_2.Text__4IGK_g, bracketed by trace events when tracing is on.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object TryAgainButtonLambda : Function3<RowScope, Composer, Int, Unit> {

    override operator fun invoke(`$this$Button`: RowScope, composer: Composer, i: Int) {
        // Skipping needs bit 0 of i clear and bit 4 set: i = 16 masks to 16 and may skip, while i
        // = 17 masks to 17 and always redraws.
        if ((i and 17) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1907891483,
                i,
                -1,
                "ComposableSingletons\$UserAccountDetailsKt.lambda-4.<anonymous> (UserAccountDetails.kt:499)"
            )
        }
        z0.qb_2.Text__4IGK_g(
            "Try again",
            null,
            AppColors.customBlack,
            r3.g0_2.getSp(15),
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3462,
            0,
            131058
        )
        // Closes the event opened above, under the same isTraceInProgress check, so the two stay
        // paired.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
