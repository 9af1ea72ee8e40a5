/*
 * Composable content lambda that renders AvroPhoneticTestScreen for the word list captured at
 * construction, unless Compose reports that it can skip this group.
 */
package app.test;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvroPhoneticTestContent implements Function2 {
    /**
     * Captured list, passed unchanged to AvroPhoneticTestScreen each time the body runs.
     */
    public final List $words;

    public AvroPhoneticTestContent(List list) {
        this.$words = list;
    }

    @Override
    public Object invoke(Object obj, Object changedObj) {
        invoke((Composer) obj, ((Number) changedObj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping;
        // for example, changed 6 gives 6 & 3 = 2, so a skipping composer jumps to the group end
        // instead.
        if (((changed & 3) != 2) || !((ComposerImpl) composer).getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1725064949,
                        changed,
                        -1,
                        "normeno.keyboard.test.AvroPhoneticTestActivity.onCreate.<anonymous> (AvroPhoneticTestActivity.kt:42)");
            }
            AvroPhoneticTestComposablesKt.AvroPhoneticTestScreen(this.$words, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
    }
}
