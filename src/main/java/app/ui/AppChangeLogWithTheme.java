/*
 * Outer composable for the change-log activity. It wraps AppChangeLogContent in the app theme
 * through WithAppTheme. The content is passed as a remembered composable lambda keyed 1878398102,
 * the same key the content uses for its trace event.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import normeno.keyboard.AppChangeLogActivity;
import theme.AppThemeKt;

public final class AppChangeLogWithTheme implements Function2 {

    public final AppChangeLogActivity activity;

    public AppChangeLogWithTheme(AppChangeLogActivity appChangeLogActivity) {
        this.activity = appChangeLogActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // As in the content lambda, unchanged inputs with a skipping composer skip the whole
        // group.
        if ((i & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1029050415, i, -1, "normeno.keyboard.AppChangeLogActivity.onCreate.<anonymous> (AppChangeLogActivity.kt:16)");
        }
        // rememberComposableLambda keeps one lambda instance across recompositions and updates its
        // block, so the theme receives a stable content parameter.
        AppThemeKt.WithAppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(1878398102, true, new AppChangeLogContent(this.activity), composer, 54), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
