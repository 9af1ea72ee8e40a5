package app.ui.components;

import functions.Function3;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdaKt;

/**
 * Holds one shared three-argument composable lambda that wraps PremiumSubscribeButtonContent under
 * a fixed group key. It is created when the class loads and returned by the getter.
 */
public final class PreviewLambdas {
    public static final PreviewLambdas INSTANCE = new PreviewLambdas();

    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-1214540684, false, PremiumSubscribeButtonContent.INSTANCE);

    public final Function3 getLambda_1$app_prodRelease() {
        return previewLambda;
    }
}
