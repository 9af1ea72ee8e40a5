/*
 * Composable body of the change-log screen. It shows WhatsNewScreen and gives it a callback that
 * finishes the activity. The callback is cached in the composition and rebuilt only when the
 * activity reference changes, so recompositions reuse the same lambda.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import normeno.keyboard.AppChangeLogActivity;

public final class AppChangeLogContent implements Function2 {

    public final AppChangeLogActivity activity;

    public AppChangeLogContent(AppChangeLogActivity appChangeLogActivity) {
        this.activity = appChangeLogActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Low bits equal to 2 mean the inputs are unchanged. When the composer is also skipping,
        // the whole group is skipped and nothing is emitted.
        if ((i & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
            return;
        }
        // Tracing starts only while a tracer is active and is paired with traceEventEnd at the
        // end. The early skip return runs before either call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1878398102, i, -1, "normeno.keyboard.AppChangeLogActivity.onCreate.<anonymous>.<anonymous> (AppChangeLogActivity.kt:17)");
        }
        ComposerImpl composer2 = (ComposerImpl) composer;
        // The replace group gives the remembered slot a stable place in the composition, so the
        // lookup below finds the same cached value each time.
        composer2.startReplaceGroup(472108162);
        AppChangeLogActivity appChangeLogActivity = this.activity;
        boolean changed = composer2.changed(appChangeLogActivity);
        Object rememberedValue = composer2.rememberedValue();
        // Empty marks a slot that has never been written, so the first composition always builds
        // the lambda.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = (Function0<Unit>) () -> {
                appChangeLogActivity.finish();
                return Unit.INSTANCE;
            };
            composer2.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        composer2.endReplaceGroup();
        // The last two arguments are the Compose changed and default masks. A default mask of 2
        // tells WhatsNewScreen to use the default for its second parameter, which is passed here
        // as null.
        app.screens.ChangeLogScreenKt.WhatsNewScreen(function0, null, composer2, 0, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
