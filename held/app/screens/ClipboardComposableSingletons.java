/*
 * Holds one composable lambda wrapper, created once when the class loads around
 * ArrowBackIconLambda.instance, and returns that same wrapper from its getter. Its key matches the
 * trace key used inside ArrowBackIconLambda.
 */
package app.screens;

import functions.Function2;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaKt;

public final class ClipboardComposableSingletons {
    public static final ClipboardComposableSingletons instance = new ClipboardComposableSingletons();

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            1558085312, false, ArrowBackIconLambda.instance
    );

    public final Function2 getLambda_1$app_prodRelease() {
        return lambda1;
    }
}
