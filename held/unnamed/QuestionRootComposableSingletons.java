/*
 * Creates three composable lambda instances once when the class loads, each wrapping a singleton
 * body under a fixed key. The first two keys match the trace keys inside their bodies. The getters
 * return the same objects every time, typed as ln.m_2 for the first two and as Function4 for the
 * third.
 */
package unnamed;

import kotlin.jvm.functions.Function4;

public final class QuestionRootComposableSingletons {
    public static final QuestionRootComposableSingletons INSTANCE = new QuestionRootComposableSingletons();
    public static final q1.b_2 lambda_1 = q1.e_2.composableLambdaInstance(1102514511, false, QuestionRootBackIcon.INSTANCE);
    public static final q1.b_2 lambda_2 = q1.e_2.composableLambdaInstance(-1491215761, false, QuestionRootBackIconSecond.INSTANCE);
    public static final q1.b_2 lambda_3 = q1.e_2.composableLambdaInstance(-992730321, false, QuestionRootBackIconThird.INSTANCE);

    public final ln.m_2 getLambda_1$survey_release() {
        return lambda_1;
    }

    public final ln.m_2 getLambda_2$survey_release() {
        return lambda_2;
    }

    public final Function4 getLambda_3$survey_release() {
        return lambda_3;
    }
}
