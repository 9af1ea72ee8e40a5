/*
 * Holds one shared, untracked composable lambda that wraps TypeAvroPhoneticLabel, keyed
 * -1368034555, which is the same key that label uses for its trace event.
 */
package app.test;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1368034555,
            false,
            TypeAvroPhoneticLabel.INSTANCE);

    /**
     * Returns the same instance on every call.
     */
    public final Function2 getLambda_1$app_prodRelease() {
        return lambda1;
    }
}
