/*
 * Builds two composable lambdas once, in the static initializer, wrapping the sunny icon body and
 * the apply mode icon body. It exposes them as Function2 through two getters that always return
 * the same objects.
 */
package app.ui.components;

import functions.Function2;

import runtimeinternal.ComposableLambda;
import runtimeinternal.ComposableLambdaKt;

public final class ThemeComposableLambdas {
    public static final ThemeComposableLambdas INSTANCE = new ThemeComposableLambdas();
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;

    public ThemeComposableLambdas() {
    }

    static {
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1049570365, false, SunnyIconContent.INSTANCE);
        // The key matches the trace key used inside ApplyModeIconLambda. False creates the lambda
        // as untracked.
        lambda2 = ComposableLambdaKt.composableLambdaInstance(9211692, false, ApplyModeIconLambda.INSTANCE);
    }

    public final Function2 getLambda_1$app_prodRelease() {
        return lambda1;
    }

    public final Function2 getLambda_2$app_prodRelease() {
        return lambda2;
    }
}
