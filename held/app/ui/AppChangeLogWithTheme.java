package app.ui;

import androidx.compose.runtime.Composer;

import normeno.keyboard.AppChangeLogActivity;

/**
 * Outer composable of the change-log activity. It wraps AppChangeLogContent in the app theme.
 */
public final class AppChangeLogWithTheme implements functions.Function2 {

    public final AppChangeLogActivity activity;

    public AppChangeLogWithTheme(AppChangeLogActivity appChangeLogActivity) {
        this.activity = appChangeLogActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return stdlib.Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && ((runtime.ComposerImpl) composer).getSkipping()) {
            ((runtime.ComposerImpl) composer).skipToGroupEnd();
            return;
        }
        if (runtime.ComposerKt.isTraceInProgress()) {
            runtime.ComposerKt.traceEventStart(-1029050415, i, -1, "normeno.keyboard.AppChangeLogActivity.onCreate.<anonymous> (AppChangeLogActivity.kt:16)");
        }
        // The remembered lambda is keyed by 1878398102, the same number AppChangeLogContent uses
        // for its trace event.
        theme.AppThemeKt.WithAppTheme(lambdas.ComposableLambdaKt.rememberComposableLambda(1878398102, true, new AppChangeLogContent(this.activity), composer, 54), composer, 6);
        if (runtime.ComposerKt.isTraceInProgress()) {
            runtime.ComposerKt.traceEventEnd();
        }
    }
}
