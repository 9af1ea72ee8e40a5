/*
 * Holds the premium unlock screen's two shared composable lambdas as static fields created once at
 * class initialization. Each wraps a stateless singleton with tracking off, and the accessors
 * return the stored instances.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

// ========== Lambda fields for PremiumUnlockScreen ==========
// ComposableSingletons$PremiumUnlockScreenKt
public final class PremiumUnlockLambdas {
    public static final PremiumUnlockLambdas INSTANCE = new PremiumUnlockLambdas();

    // lambda-1
    public static final ComposableLambda lambda1 =
            ComposableLambdaKt.composableLambdaInstance(1227622666, false, PremiumTitleComposable.INSTANCE);

    // lambda-2: back arrow icon
    public static final ComposableLambda lambda2 =
            ComposableLambdaKt.composableLambdaInstance(-27332182, false, PremiumBackIconLambda.INSTANCE);

    // Accessor for lambda-1
    public final Function2 getLambda_1$app_prodRelease() {
        // The same ComposableLambda object is returned on every call.
        return lambda1;
    }

    // Accessor for lambda-2
    public final Function2 getLambda_2$app_prodRelease() {
        // Returns the back-icon lambda, whose key matches the trace key in PremiumBackIconLambda.
        return lambda2;
    }
}
