/*
 * Creates two composable lambda instances once at class load, keyed 21076076 and 711150715 and
 * wrapping SurveyLambda1 and SurveyLambda2, and returns those same objects from its getters.
 */
package unnamed;

public final class SurveyComposableSingletons {
    public static final SurveyComposableSingletons INSTANCE = new SurveyComposableSingletons();
    public static final q1.b_2 lambda_1 = q1.e_2.composableLambdaInstance(21076076, false, SurveyLambda1.INSTANCE);
    public static final q1.b_2 lambda_2 = q1.e_2.composableLambdaInstance(711150715, false, SurveyLambda2.INSTANCE);

    public final ln.m_2 getLambda_1$survey_release() {
        return lambda_1;
    }

    public final ln.m_2 getLambda_2$survey_release() {
        return lambda_2;
    }
}
