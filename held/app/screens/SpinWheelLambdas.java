/*
 * Creates the spin wheel screen's two composable lambdas once, as static fields, and exposes them
 * through accessors. Each wraps a stateless singleton with tracking disabled.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Holder of two composable lambda singletons
public final class SpinWheelLambdas {
    /**
     * The instance only exposes accessors; the lambdas themselves are static.
     */
    public static final SpinWheelLambdas INSTANCE = new SpinWheelLambdas();

    // lambda-1
    public static final ComposableLambda lambda1 =
            ComposableLambdaKt.composableLambdaInstance(-1119786961, false, SpinWheelLambda1.INSTANCE);

    // lambda-2
    public static final ComposableLambda lambda2 =
            ComposableLambdaKt.composableLambdaInstance(732281201, false, SpinWheelLambda2.INSTANCE);

    // Accessor for lambda-1
    public final ln.n_2 getLambda_1$app_prodRelease() {
        // Returns the stored lambda1 object, never a new one.
        return lambda1;
    }

    // Accessor for lambda-2
    public final ln.n_2 getLambda_2$app_prodRelease() {
        // Returns the stored lambda2 object.
        return lambda2;
    }

}
