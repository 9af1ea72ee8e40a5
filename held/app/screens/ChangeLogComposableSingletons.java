/*
 * Creates four composable lambda wrappers once, when the class loads, each pairing a fixed key
 * with a shared lambda instance, and hands them out through getters typed as Function3. Every call
 * to a getter returns the same wrapper, so the wrapped lambda is never rebuilt.
 */
package app.screens;

import functions.Function3;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaKt;

public final class ChangeLogComposableSingletons {
    public static final ChangeLogComposableSingletons instance = new ChangeLogComposableSingletons();

    /**
     * Each wrapper is built with the flag false and keeps its key as long as the class is loaded.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            313156982, false, HomeSpacerLambdaPlaceholder1.instance
    );

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
            -1583086727, false, ChangeLogBackIconPlaceholder2.instance
    );

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(
            16062331, false, DebugPracticeItemContentPlaceholder3.INSTANCE
    );

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(
            1615211389, false, HomeSpacerLambda.INSTANCE
    );

    public final Function3 getLambda_1$app_prodRelease() {
        return lambda1;
    }

    public final Function3 getLambda_2$app_prodRelease() {
        return lambda2;
    }

    public final Function3 getLambda_3$app_prodRelease() {
        return lambda3;
    }

    public final Function3 getLambda_4$app_prodRelease() {
        return lambda4;
    }
}
