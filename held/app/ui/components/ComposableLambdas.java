/*
 * Holds three shared composable lambda singletons, each wrapping a static content object under a
 * fixed group key. The typed getters expose them to callers such as LayoutSwitchButtonContent. All
 * three instances are created once, when the class loads.
 */
package app.ui.components;

import functions.Function2;
import functions.Function3;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaKt;

public final class ComposableLambdas {
    public static final ComposableLambdas INSTANCE = new ComposableLambdas();

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1507198649, false, NationalModernInfoOkText.INSTANCE);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-354656238, false, PracticeViewModel.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-660290767, false, ReadObserver.INSTANCE);

    /**
     * Typed as Function3, so callers use it where content takes a scope argument as well as the
     * composer and mask.
     */
    public final Function3 getLambda_1$app_prodRelease() {
        return lambda1;
    }

    /**
     * Both remaining getters return two-argument composable content.
     */
    public final Function2 getLambda_2$app_prodRelease() {
        return lambda2;
    }

    public final Function2 getLambda_3$app_prodRelease() {
        return lambda3;
    }
}
