/*
 * Builds the spin-wheel screen's shared composable lambdas once, when the class is initialized,
 * and exposes three of them through getters. Each key matches the trace key used inside the
 * wrapped singleton, for example -1075132820 for SpinWheelBackIconComposable.
 */
package app.screens;

import q1.ComposableLambda;
import q1.ComposableLambdaKt;
import ln.Function2;

public final class ComposableSingletons2 {
    public static final ComposableSingletons2 INSTANCE = new ComposableSingletons2();
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(2118966732, false, SpinWheelHeaderComposable.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1075132820, false, SpinWheelBackIconComposable.INSTANCE);
    /**
     * lambda4 wraps SpinWheelCloseIconComposable. It is what SpinWheelCloseButtonComposable passes
     * to IconButton as its content.
     */
    public static final ComposableLambda lambda4;

    static {
        ComposableLambdaKt.composableLambdaInstance(-187065479, false, SpinWheelTitleComposable.INSTANCE);
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-120265703, false, SpinWheelCloseIconComposable.INSTANCE);
        ComposableLambdaKt.composableLambdaInstance(-1303033605, false, SpinWheelCloseButtonComposable.INSTANCE);
    }

    public final Function2 getLambda_1$app_prodRelease() {
        return lambda1;
    }

    public final Function2 getLambda_2$app_prodRelease() {
        return lambda2;
    }

    public final Function2 getLambda_4$app_prodRelease() {
        return lambda4;
    }
}
