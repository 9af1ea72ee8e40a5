package app.screens;

import functions.Function2;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaKt;

/**
 * Two composable lambdas created once at class load. lambda2 uses key -620728918, the same key
 * SubscriptionBackIconLambda traces with.
 */
public final class ClipImageComposableSingletons {
    public static final ClipImageComposableSingletons instance = new ClipImageComposableSingletons();

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            -1519665910, false, ChangeLogTitleLambdaPlaceholder1.instance
    );

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
            -620728918, false, SubscriptionBackIconLambda.instance
    );

    public final Function2 getLambda_1$app_prodRelease() {
        return lambda1;
    }

    public final Function2 getLambda_2$app_prodRelease() {
        return lambda2;
    }
}
