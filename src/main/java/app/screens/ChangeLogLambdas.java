/*
 * Creates the change log screen's composable lambdas when the class initializes. Two are stored in
 * static fields and returned by the accessors; a third, wrapping ChangeLogLambda, is created
 * inside a static block.
 */
package app.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

// ComposableSingletons$ChangeLogScreenKt
public final class ChangeLogLambdas {
    /**
     * Static initializers run in textual order, so lambda1 and lambda2 exist before the static
     * block runs.
     */
    public static final ChangeLogLambdas INSTANCE = new ChangeLogLambdas();

    // lambda-1
    public static final ComposableLambda lambda1 =
            ComposableLambdaKt.composableLambdaInstance(-2026764021, false, ChangeLogTitleLambda.INSTANCE);

    // lambda-2
    public static final ComposableLambda lambda2 =
            ComposableLambdaKt.composableLambdaInstance(-1099808341, false, ChangeLogBackIconLambda.INSTANCE);

    // lambda-3: WhatsNewScreen(null, null, composer, 0, 3); created but not kept in a field
    static {
        // The returned ComposableLambda is discarded, so neither accessor can reach this instance.
        ComposableLambdaKt.composableLambdaInstance(-1283299675, false, ChangeLogLambda.INSTANCE);
    }

    // Accessor for lambda-1
    public final Function2 getLambda_1$app_prodRelease() {
        // Returns the stored lambda1, the same object on every call.
        return lambda1;
    }

    // Accessor for lambda-2
    public final Function2 getLambda_2$app_prodRelease() {
        // Returns the stored lambda2.
        return lambda2;
    }
}
