/*
 * Composable lazy-list item body that shows an "Upcoming Surveys" heading, padded 10 dp at the
 * bottom, only while the captured survey list has entries; the three-argument invoke unpacks the
 * item scope, composer and flags and forwards them to the typed invoke.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Composer
import functions.ThreeArgFunction
import lazylist.ItemScope
import modifier.EmptyModifier
import runtime.ComposerImplementation
import runtime.Tracing
import text.Texts
import unit.DpValue
import unit.TextUnits

class UpcomingSurveysItem(
    val surveys: ArrayList<*>,
) : ThreeArgFunction {
    /**
     * Casts the generic arguments, converting the flags from any Number, and always returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        invoke((p1 as ItemScope), (p2 as Composer), (p3 as Number).toInt())
        return Unit
    }

    fun invoke(
        `$this$item`: ItemScope,
        composer: Composer,
        i: Int,
    ) {
        // When the flag test on i passes and the composer reports it is skipping, the group is
        // skipped and nothing is emitted.
        if ((i and 17) == 16 && (composer as ComposerImplementation).getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and end are guarded by the same check, so no trace events are added when
            // tracing is off.
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventStart(-216601461, i, -1, "HomeItems.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:210)")
            }
            // An empty list emits no heading, so the item draws nothing.
            if (surveys.isNotEmpty()) {
                Texts.Text__4IGK_g(
                    "Upcoming Surveys",
                    PaddingKt.`padding_qDBjuR0$default`(
                        EmptyModifier.INSTANCE,
                        0.0f,
                        0.0f,
                        0.0f,
                        DpValue.constructor_impl(10f),
                        7,
                        null
                    ),
                    ThemeColors.getCustomLightGrey(),
                    TextUnits.getSp(18),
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
                    3510,
                    0,
                    131056
                )
            }
            if (Tracing.isTraceInProgress()) {
                Tracing.traceEventEnd()
            }
        }
    }
}
