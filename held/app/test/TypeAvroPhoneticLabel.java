/*
 * Stateless composable body that draws the fixed label "Type Avro phonetic" through TextWidget,
 * shared as the single INSTANCE that ComposableSingletons wraps.
 */
package app.test;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import widget.TextWidget;

public final class TypeAvroPhoneticLabel implements Function2 {
    /**
     * It holds no state, so one shared instance serves every call.
     */
    public static final TypeAvroPhoneticLabel INSTANCE = new TypeAvroPhoneticLabel();

    @Override
    public Object invoke(Object obj, Object changedObj) {
        invoke((Composer) obj, ((Number) changedObj).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The skip rule is the same as for the other content lambdas: when changed & 3 equals 2
        // and the composer is skipping, the text is not drawn again and the group is skipped.
        if (((changed & 3) != 2) || !((ComposerImpl) composer).getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key matches the key given to composableLambdaInstance in
                // ComposableSingletons.
                ComposerKt.traceEventStart(-1368034555,
                        changed,
                        -1,
                        "normeno.keyboard.test.ComposableSingletons$AvroPhoneticTestActivityKt.lambda-1.<anonymous> (AvroPhoneticTestActivity.kt:172)");
            }
            // Only the label text and the composer carry values here; the other arguments are
            // nulls, zeros, false or integer flags passed as they stand.
            TextWidget.Text__4IGK_g("Type Avro phonetic",
                    null,
                    0L,
                    0L,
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
                    6,
                    0,
                    131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        ((ComposerImpl) composer).skipToGroupEnd();
    }
}
