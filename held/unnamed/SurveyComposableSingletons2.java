/*
 * Holds three shared ComposableLambda wrappers around stateless content singletons, built once
 * when the class initialises. The getters hand them out as Function2 or Function3.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SurveyComposableSingletons2 {
    public static final SurveyComposableSingletons2 INSTANCE = new SurveyComposableSingletons2();
    /**
     * TopAppBarContent passes this wrapper as the app bar title.
     */
    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(-1234225099, false, CompletedSurveysHeader.INSTANCE);
    /**
     * This wrapper uses the same key, 408190039, that BackIconLambda passes when tracing.
     * TopBarNavigationContent shows it as its IconButton content.
     */
    public static final ComposableLambda lambda_2 = ComposableLambdaKt.composableLambdaInstance(408190039, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda lambda_3 = ComposableLambdaKt.composableLambdaInstance(-1310688725, false, SurveyButtonText.INSTANCE.getContent());

    static {
        ComposableLambdaKt.composableLambdaInstance(1907891483, false, TryAgainButtonLambda.INSTANCE);
    }

    public final Function2 getLambda_1$survey_release() {
        return lambda_1;
    }

    public final Function2 getLambda_2$survey_release() {
        return lambda_2;
    }

    public final Function3 getLambda_3$survey_release() {
        return lambda_3;
    }
}
